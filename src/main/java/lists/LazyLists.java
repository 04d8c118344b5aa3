/*
 * Forwards to LazyColumn and LazyVerticalGrid with reverseLayout fixed to false, so the first item
 * sits at the top and the state's first visible index counts from there. The changed and defaults
 * masks pass through unchanged, so their bits follow the library functions' full parameter lists,
 * which include reverseLayout.
 */
package lists;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/**
 * LazyColumn and LazyVerticalGrid without the reverseLayout argument; the masks are their own
 * (reverseLayout defaulted). The decompiled screens' LazyGrids is this class.
 */
public final class LazyLists {
    private LazyLists() {
    }

    public static void lazyColumn(Modifier modifier, LazyListState state, PaddingValues contentPadding, Arrangement.Vertical arrangement, Alignment.Horizontal alignment, FlingBehavior fling, boolean userScrollEnabled, Function1 content, Composer composer, int changed, int defaults) {
        // The false is reverseLayout, passed between contentPadding and the arrangement; the
        // remaining arguments keep their order.
        LazyDslKt.LazyColumn(modifier, state, contentPadding, false, arrangement, alignment, fling, userScrollEnabled, content, composer, changed, defaults);
    }

    public static void verticalGrid(GridCells columns, Modifier modifier, LazyGridState state, PaddingValues contentPadding, Arrangement.Vertical vertical, Arrangement.Horizontal horizontal, FlingBehavior fling, boolean userScrollEnabled, Function1 content, Composer composer, int changed, int defaults) {
        // Same for the grid: false is reverseLayout, after contentPadding and before the vertical
        // arrangement; columns comes first.
        LazyGridDslKt.LazyVerticalGrid(columns, modifier, state, contentPadding, false, vertical, horizontal, fling, userScrollEnabled, content, composer, changed, defaults);
    }
}
