package app.onboarding;

public abstract class ListLambdas {

    public static final g0.a_2 markDoneButton;

    static {
        // Built once, in the static initializer.
        markDoneButton = new g0.a_2(16131126, CompletionButtonContent.MarkDoneButton, false);
    }
}
