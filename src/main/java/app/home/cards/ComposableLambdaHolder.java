/*
 * Builds two ComposableLambda singletons when the class is initialized, one wrapping
 * HomeButtonContent.primaryButton and one wrapping secondaryButton. Each has its own fixed integer
 * key and false as the third argument.
 */
package app.home.cards;

public abstract class ComposableLambdaHolder {

    public static final app.lambdas.ComposableLambda lambdaOne;
    public static final app.lambdas.ComposableLambda lambdaTwo;

    static {
        HomeButtonContent primary = HomeButtonContent.primaryButton;
        app.lambdas.ComposableLambda l1 = new app.lambdas.ComposableLambda(-932685511, primary, false);
        lambdaOne = l1;

        HomeButtonContent secondary = HomeButtonContent.secondaryButton;
        app.lambdas.ComposableLambda l2 = new app.lambdas.ComposableLambda(-131481157, secondary, false);
        lambdaTwo = l2;
    }
}
