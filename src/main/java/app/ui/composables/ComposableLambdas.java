/*
 * Creates two static g0.a_2 objects once, each from a fixed integer, a shared lambda instance and
 * false; the second is built around MessageLambda.timingTitleMessage.
 */
package app.ui.composables;

public abstract class ComposableLambdas {
    public static final g0.a_2 firstLambda = new g0.a_2(-441922288, ContentLambda.instance, false);
    public static final g0.a_2 secondLambda = new g0.a_2(2008597675, MessageLambda.timingTitleMessage, false);
}
