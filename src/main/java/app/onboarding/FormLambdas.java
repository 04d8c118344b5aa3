package app.onboarding;

public abstract class FormLambdas {

    public static final g0.a_2 goBackButtonSecondary;

    public static final g0.a_2 yesDoneButton;

    public static final g0.a_2 notYetOutlinedButton;

    static {
        // The three buttons are built once, in order, and share a single content enum type.
        goBackButtonSecondary = new g0.a_2(1114817480, CompletionButtonContent.GoBackButtonSecondary, false);
        yesDoneButton = new g0.a_2(-1159597082, CompletionButtonContent.YesDoneButton, false);
        notYetOutlinedButton = new g0.a_2(-285789848, CompletionButtonContent.NotYetOutlinedButton, false);
    }
}
