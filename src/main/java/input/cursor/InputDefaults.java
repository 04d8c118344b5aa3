/*
 * Exposes Defaults.DEFAULT as one shared static value.
 */
package input.cursor;

public abstract class InputDefaults {
    public static final Defaults defaults = Defaults.DEFAULT;

}
