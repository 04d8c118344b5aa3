package app.onboarding;

public abstract class TopBarLambdas {

    public static final g0.a_2 goBackButtonPrimary;

    static {
        // Built once, in the static initializer.
        goBackButtonPrimary = new g0.a_2(-606712932, CompletionButtonContent.GoBackButtonPrimary, false);
    }
}
