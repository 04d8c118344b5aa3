package app.onboarding;

public abstract class ChecklistLambdas {

    public static final g0.a_2 yesButton;

    public static final g0.a_2 notYetButton;

    static {
        // Both button lambdas are built once, when the class is first used.
        yesButton = new g0.a_2(-2096251688, CompletionButtonContent.YesButton, false);
        notYetButton = new g0.a_2(1902710294, CompletionButtonContent.NotYetButton, false);
    }
}
