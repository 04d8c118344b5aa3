/*
 * Keeps one static g0.a_2 built under a fixed integer around the shared required-field
 * MessageLambda.
 */
package app.ui.composables;

public abstract class RequiredFieldContent {
    public static final g0.a_2 requiredFieldLambda = new g0.a_2(2122894714, MessageLambda.requiredFieldMessage, false);
}
