/*
 * Mutable String a, plus an ArrayList b that is created with the object and never reassigned.
 */
package U1;

import java.util.ArrayList;

public final class r_2 {

    public String a;

    public final ArrayList b = new ArrayList();
}
