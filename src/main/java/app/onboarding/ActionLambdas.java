package app.onboarding;

public abstract class ActionLambdas {

    public static final g0.a_2 completeButton;

    public static final g0.a_2 leadingSpacer8;

    public static final g0.a_2 spacer16;

    static {
        // Each g0.a_2 gets a fixed integer key and false as its last argument. The keys should
        // stay unique and unchanged.
        CompletionButtonContent completionButtonContent = CompletionButtonContent.CompleteButton;
        completeButton = new g0.a_2(1245013779, completionButtonContent, false);
        leadingSpacer8 = new g0.a_2(-291952887, CompletionButtonContent.LeadingSpacer8, false);
        spacer16 = new g0.a_2(-2053738816, CompletionButtonContent.Spacer16, false);
    }
}
