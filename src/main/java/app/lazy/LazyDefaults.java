package app.lazy;

public abstract class LazyDefaults {

    /** Zero index. */
    public static final int ZERO_INDEX = 0;

    /** Value built by the constraints factory from zero arguments. */
    public static final long ZERO_CONSTRAINTS = constraints.ConstraintsBuilder.create(0, 0, 5);
}
