/*
 * Static Java entry points to foundation-layout's Row, Column and Box measure-policy helpers and
 * to Row's weight element, which Kotlin keeps internal. The row and column helpers take the
 * composer and changed flags, so they run only inside composition; boxPolicy needs neither.
 */
package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Row's, Column's and Box's measure policies and Row's weight (internal in Kotlin), for the
 * decompiled screens (ColumnPolicies and BoxPolicies there are this class).
 */
public final class RowPolicies {
    private RowPolicies() {
    }

    public static MeasurePolicy rowPolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy columnPolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /** RowScope's weight(weight, fill = true) on an empty modifier. */
    public static Modifier weighted(float weight) {
        // Fill true makes the child take its whole share: weights 1 and 2 split the free space a
        // third and two thirds; only Row and Column parents read it.
        return new LayoutWeightElement(weight, true);
    }
}
