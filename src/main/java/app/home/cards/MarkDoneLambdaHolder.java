/*
 * Wraps the shared MarkDoneComposable instance in one ComposableLambda when the class is
 * initialized, keyed by a fixed integer.
 */
package app.home.cards;

public abstract class MarkDoneLambdaHolder {

    public static final app.lambdas.ComposableLambda markDoneLambda;

    static {
        MarkDoneComposable instance = MarkDoneComposable.instance;
        app.lambdas.ComposableLambda lambda = new app.lambdas.ComposableLambda(902963895, instance, false);
        markDoneLambda = lambda;
    }
}
