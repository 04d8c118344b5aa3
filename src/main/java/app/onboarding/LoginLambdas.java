package app.onboarding;

public abstract class LoginLambdas {

    public static final g0.a_2 backHomeButton;

    static {
        // Built once, in the static initializer.
        backHomeButton = new g0.a_2(-175843407, CompletionButtonContent.BackHomeButton, false);
    }
}
