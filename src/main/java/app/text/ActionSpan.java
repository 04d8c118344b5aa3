/*
 * A ClickableSpan that holds one TextLink. onClick calls getClass on the link, so a null link
 * throws NullPointerException when the span is clicked.
 */
package app.text;

import app.textmodel.TextLink;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ActionSpan extends ClickableSpan {

    public final TextLink action;

    public ActionSpan(TextLink action) {
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        action.getClass();
    }
}
