package app.onboarding;

public abstract class DialogLambdas {

    public static final g0.a_2 trailingSpacer8;

    public static final g0.a_2 submitButton;

    static {
        // Both instances are built once, when the class is initialized.
        trailingSpacer8 = new g0.a_2(-2126991426, CompletionButtonContent.TrailingSpacer8, false);
        submitButton = new g0.a_2(-174394971, CompletionButtonContent.SubmitButton, false);
    }
}
