/*
 * Passes a response and its text unchanged to the superclass constructor.
 */
package app.fragment.container;

import K1.o_2;

import L1.f_2;

public final class ActionEntry extends f_2 {
    public ActionEntry(o_2 response, String text) {
        super(response, text);
    }
}
