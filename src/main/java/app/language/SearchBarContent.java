/*
 * Supplies the content of two composable slots, chosen by kind: 0 draws a localized search label,
 * and any other value draws a filled magnifier icon. Both branches follow the Compose calling
 * convention, taking a Composer and a changed-bits integer, and they do no work when the group may
 * be skipped. The icon vector is built from path commands on first use, stored in a static field,
 * and reused by every later call and instance.
 */
package app.language;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;

import app.material.TextForwarderKt;
import app.resources.StringResources;
import app.settings2.IconVectors;

import com.tordator.ssvstudio.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchBarContent implements Function2<Object, Object, Object> {
    public static final SearchBarContent LANGUAGE_SEARCH = new SearchBarContent(0);
    public static final SearchBarContent SEARCH_ICON = new SearchBarContent(1);
    /**
     * Selects the branch in invoke. Only 0 is special, so any non-zero value draws the icon.
     */
    public final int kind;

    // The built search icon, cached on first use.
    private static ImageVector searchIcon;

    public SearchBarContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        if (kind != 0) {
            Composer c = (Composer) obj;
            // Skipping needs two conditions: the low two bits of the changed argument must equal
            // 2, and the composer must also report getSkipping.
            if ((((Number) obj2).intValue() & 3) == 2) {
                Composer comp = c;
                if (comp.getSkipping()) {
                    comp.skipToGroupEnd();
                    return unit;
                }
            }
            // the search icon is built once and cached
            ImageVector fill = searchIcon;
            if (fill == null) {
                ImageVector.Builder b = IconVectors.iconBuilder("Filled.Search", false);
                int k = IconVectors.defaultFillType();
                Brush s = IconVectors.blackBrush();
                PathBuilder p = new PathBuilder();
                // The first subpath outlines the handle and the ring together. It starts at the
                // handle corner (15.5, 14) and goes around a circle of radius 6.5 centred at (9.5,
                // 9.5).
                p.moveTo(15.5f, 14.0f);
                p.horizontalLineToRelative(-0.79f);
                p.lineToRelative(-0.28f, -0.27f);
                p.curveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f);
                p.curveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f);
                p.reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f);
                p.reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f);
                p.curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f);
                p.lineToRelative(0.27f, 0.28f);
                p.verticalLineToRelative(0.79f);
                p.lineToRelative(5.0f, 4.99f);
                p.lineTo(20.49f, 19.0f);
                p.lineToRelative(-4.99f, -5.0f);
                p.close();
                // The second subpath is the inner circle of radius 4.5 about the same centre,
                // which forms the lens opening.
                p.moveTo(9.5f, 14.0f);
                p.curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f);
                p.reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f);
                p.reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f);
                p.reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f);
                p.close();
                IconVectors.addPath(b, p.getNodes(), s);
                fill = b.build();
                searchIcon = fill;
            }
            IconVectors.plainIcon(fill, c, 0);
            return unit;
        }
        Composer c2 = (Composer) obj;
        if ((3 & ((Number) obj2).intValue()) == 2) {
            Composer comp2 = c2;
            if (comp2.getSkipping()) {
                comp2.skipToGroupEnd();
                return unit;
            }
        }
        // The label comes from the language_search string resource, resolved through the composer
        // for the current configuration.
        String str = StringResources.stringResource(c2, R.string.language_search);
        // Every styling argument is left at its default.
        TextForwarderKt.plainText(str, c2, 0);
        return unit;
    }
}
