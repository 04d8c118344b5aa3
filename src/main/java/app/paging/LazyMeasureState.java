/*
 * Mutable measure inputs: placements, spacing, a density lambda and packed constraints.
 */
package app.paging;

import app.lambda.ComposeBlockLambda;

import geometry.ConstraintsFactory;

public final class LazyMeasureState {
    public LazyPlacementSizes placements;
    public float spacing;
    public final ComposeBlockLambda density;
    public long constraints;

    public LazyMeasureState(ComposeBlockLambda density) {
        this.density = density;
        // Constraints start as the zero-size value ConstraintsFactory.create builds from these
        // arguments.
        this.constraints = ConstraintsFactory.create(0, 0, 15);
    }
}
