/*
 * Builds and shows three filled vector icons as composable function objects that take a Composer
 * and changed flags. The index given at construction picks which icon invoke handles, and the
 * three public constants are the instances ComposableSingletons wraps. Each case skips when the
 * composer allows it. Otherwise it builds its ImageVector from path commands once, keeps it in a
 * static field for later calls, and hands it with the current ColorScheme to
 * IconVectors.tintedIcon. Every path through invoke returns Unit.
 */
package app.settings2;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;

import app.material.ColorSchemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A settings icon factory. */
public final class IconFactory 
implements Function2<Object, Object, Object> {

    /**
     * The three shared instances differ only in index; ComposableSingletons wraps each one in a
     * ComposableLambdaImpl.
     */
    public static final IconFactory LANGUAGE = new IconFactory(0);

    public static final IconFactory NOTIFICATION_IMPORTANT = new IconFactory(1);

    public static final IconFactory DOWNLOAD = new IconFactory(2);

    /**
     * Chooses the case in invoke: 0 picks the language icon and 1 the notification icon, and any
     * other value, not only 2, falls to the download case.
     */
    public final int index;

    // The built icons, cached on first use.
    private static ImageVector languageIcon;
    private static ImageVector notificationImportantIcon;
    private static ImageVector downloadIcon;

    public IconFactory(final int index) {
        this.index = index;
    }

    /**
     * Expects a1 to be a Composer and a2 a Number holding the changed flags; other types fail with
     * ClassCastException at the casts.
     */
    @Override
    public final Object invoke(final Object a1, final Object a2) {
        final Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0: {
                final Composer composer0 = (Composer) a1;
                // When the low two bits of the changed value equal 2 and the composer reports
                // skipping, nothing this call depends on has changed. The group is then closed
                // with skipToGroupEnd and nothing is drawn.
                if ((((Number) a2).intValue() & 3) == 2) {
                    final Composer composer = composer0;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return unit;
                    }
                }
                // A null field means this is the first use of this icon; later calls take the
                // stored vector and never rebuild the path.
                ImageVector icon = languageIcon;
                if (icon == null) {
                    final ImageVector.Builder builder = IconVectors.iconBuilder("Filled.Language", false);
                    final int fillType = IconVectors.defaultFillType();
                    final Brush brush = IconVectors.blackBrush();
                    final PathBuilder path = new PathBuilder();
                    // The outer ring traces a circle around (12,12). curveTo goes from the top
                    // (11.99,2) to the left (2,12). reflectiveCurveToRelative then mirrors the
                    // last control point and moves by (9.99,10) to the bottom (11.99,22). The next
                    // two curves return through (22,12) to the start.
                    path.moveTo(11.99F, 2.0F);
                    path.curveTo(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                    path.reflectiveCurveToRelative(4.47F, 10.0F, 9.99F, 10.0F);
                    path.curveTo(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F);
                    path.reflectiveCurveTo(17.52F, 2.0F, 11.99F, 2.0F);
                    path.close();
                    // Each later moveTo starts a separate closed subpath inside the ring. This one
                    // runs from (18.92,8) left 2.95 to (15.97,8), curves by (-1.38,-3.56) to
                    // (14.59,4.44), then by (4.33,3.56) back to (18.92,8).
                    path.moveTo(18.92F, 8.0F);
                    path.horizontalLineToRelative(-2.95F);
                    path.curveToRelative(-0.32F, -1.25F, -0.78F, -2.45F, -1.38F, -3.56F);
                    path.curveToRelative(1.84F, 0.63F, 3.37F, 1.91F, 4.33F, 3.56F);
                    path.close();
                    path.moveTo(12.0F, 4.04F);
                    path.curveToRelative(0.83F, 1.2F, 1.48F, 2.53F, 1.91F, 3.96F);
                    path.horizontalLineToRelative(-3.82F);
                    path.curveToRelative(0.43F, -1.43F, 1.08F, -2.76F, 1.91F, -3.96F);
                    path.close();
                    path.moveTo(4.26F, 14.0F);
                    path.curveTo(4.1F, 13.36F, 4.0F, 12.69F, 4.0F, 12.0F);
                    path.reflectiveCurveToRelative(0.1F, -1.36F, 0.26F, -2.0F);
                    path.horizontalLineToRelative(3.38F);
                    path.curveToRelative(-0.08F, 0.66F, -0.14F, 1.32F, -0.14F, 2.0F);
                    path.curveToRelative(0.0F, 0.68F, 0.06F, 1.34F, 0.14F, 2.0F);
                    path.lineTo(4.26F, 14.0F);
                    path.close();
                    path.moveTo(5.08F, 16.0F);
                    path.horizontalLineToRelative(2.95F);
                    path.curveToRelative(0.32F, 1.25F, 0.78F, 2.45F, 1.38F, 3.56F);
                    path.curveToRelative(-1.84F, -0.63F, -3.37F, -1.9F, -4.33F, -3.56F);
                    path.close();
                    path.moveTo(8.03F, 8.0F);
                    path.lineTo(5.08F, 8.0F);
                    path.curveToRelative(0.96F, -1.66F, 2.49F, -2.93F, 4.33F, -3.56F);
                    path.curveTo(8.81F, 5.55F, 8.35F, 6.75F, 8.03F, 8.0F);
                    path.close();
                    path.moveTo(12.0F, 19.96F);
                    path.curveToRelative(-0.83F, -1.2F, -1.48F, -2.53F, -1.91F, -3.96F);
                    path.horizontalLineToRelative(3.82F);
                    path.curveToRelative(-0.43F, 1.43F, -1.08F, 2.76F, -1.91F, 3.96F);
                    path.close();
                    path.moveTo(14.34F, 14.0F);
                    path.lineTo(9.66F, 14.0F);
                    path.curveToRelative(-0.09F, -0.66F, -0.16F, -1.32F, -0.16F, -2.0F);
                    path.curveToRelative(0.0F, -0.68F, 0.07F, -1.35F, 0.16F, -2.0F);
                    path.horizontalLineToRelative(4.68F);
                    path.curveToRelative(0.09F, 0.65F, 0.16F, 1.32F, 0.16F, 2.0F);
                    path.curveToRelative(0.0F, 0.68F, -0.07F, 1.34F, -0.16F, 2.0F);
                    path.close();
                    path.moveTo(14.59F, 19.56F);
                    path.curveToRelative(0.6F, -1.11F, 1.06F, -2.31F, 1.38F, -3.56F);
                    path.horizontalLineToRelative(2.95F);
                    path.curveToRelative(-0.96F, 1.65F, -2.49F, 2.93F, -4.33F, 3.56F);
                    path.close();
                    path.moveTo(16.36F, 14.0F);
                    path.curveToRelative(0.08F, -0.66F, 0.14F, -1.32F, 0.14F, -2.0F);
                    path.curveToRelative(0.0F, -0.68F, -0.06F, -1.34F, -0.14F, -2.0F);
                    path.horizontalLineToRelative(3.38F);
                    path.curveToRelative(0.16F, 0.64F, 0.26F, 1.31F, 0.26F, 2.0F);
                    path.reflectiveCurveToRelative(-0.1F, 1.36F, -0.26F, 2.0F);
                    path.horizontalLineToRelative(-3.38F);
                    path.close();
                    // The nodes of every subpath go to IconVectors.addPath in one call, together
                    // with the black brush.
                    IconVectors.addPath(builder, path.getNodes(), brush);
                    icon = builder.build();
                    // Stored before drawing, so the next invoke for this index takes the cached
                    // branch.
                    languageIcon = icon;
                }
                // Reads the ColorScheme currently provided through LocalColorScheme from the
                // composer, so the icon follows the scheme in effect where it is composed.
                final CompositionLocal local = ColorSchemeKt.LocalColorScheme;
                IconVectors.tintedIcon(icon, (ColorScheme) composer0.consume(local), false, composer0, 0);
                return unit;
            }

            case 1: {
                final Composer composer0 = (Composer) a1;
                if ((((Number) a2).intValue() & 3) == 2) {
                    final Composer composer = composer0;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return unit;
                    }
                }
                ImageVector icon = notificationImportantIcon;
                if (icon == null) {
                    final ImageVector.Builder builder = IconVectors.iconBuilder("Filled.NotificationImportant", false);
                    final int fillType = IconVectors.defaultFillType();
                    final Brush brush = IconVectors.blackBrush();
                    final PathBuilder path = new PathBuilder();
                    // Starts at (18,16) and moves up 5 to (18,11). A curve by (-4.5,-6.32) then
                    // reaches (13.5,4.68). The outline later drops to a base line from (4,19)
                    // across 16 units to (20,19) before closing.
                    path.moveTo(18.0F, 16.0F);
                    path.verticalLineToRelative(-5.0F);
                    path.curveToRelative(0.0F, -3.07F, -1.64F, -5.64F, -4.5F, -6.32F);
                    path.lineTo(13.5F, 4.0F);
                    path.curveToRelative(0.0F, -0.83F, -0.67F, -1.5F, -1.5F, -1.5F);
                    path.reflectiveCurveToRelative(-1.5F, 0.67F, -1.5F, 1.5F);
                    path.verticalLineToRelative(0.68F);
                    path.curveTo(7.63F, 5.36F, 6.0F, 7.92F, 6.0F, 11.0F);
                    path.verticalLineToRelative(5.0F);
                    path.lineToRelative(-2.0F, 2.0F);
                    path.verticalLineToRelative(1.0F);
                    path.horizontalLineToRelative(16.0F);
                    path.verticalLineToRelative(-1.0F);
                    path.lineToRelative(-2.0F, -2.0F);
                    path.close();
                    // A 2 by 2 square from (13,16) left to (11,16), up to (11,14), right to
                    // (13,14) and back down. The next subpath is a 2 by 4 block spanning y 8 to
                    // 12.
                    path.moveTo(13.0F, 16.0F);
                    path.horizontalLineToRelative(-2.0F);
                    path.verticalLineToRelative(-2.0F);
                    path.horizontalLineToRelative(2.0F);
                    path.verticalLineToRelative(2.0F);
                    path.close();
                    path.moveTo(13.0F, 12.0F);
                    path.horizontalLineToRelative(-2.0F);
                    path.lineTo(11.0F, 8.0F);
                    path.horizontalLineToRelative(2.0F);
                    path.verticalLineToRelative(4.0F);
                    path.close();
                    path.moveTo(12.0F, 22.0F);
                    path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.horizontalLineToRelative(-4.0F);
                    path.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                    path.close();
                    IconVectors.addPath(builder, path.getNodes(), brush);
                    icon = builder.build();
                    notificationImportantIcon = icon;
                }
                final CompositionLocal local = ColorSchemeKt.LocalColorScheme;
                // Unlike the language and download cases, this case passes true as the third
                // argument to tintedIcon.
                IconVectors.tintedIcon(icon, (ColorScheme) composer0.consume(local), true, composer0, 0);
                return unit;
            }

            // Draws the download icon with the same skip and cache steps as the cases above, using
            // downloadIcon as its store.
            default: {
                final Composer composer0 = (Composer) a1;
                if ((((Number) a2).intValue() & 3) == 2) {
                    final Composer composer = composer0;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return unit;
                    }
                }
                ImageVector icon = downloadIcon;
                if (icon == null) {
                    final ImageVector.Builder builder = IconVectors.iconBuilder("Filled.Download", false);
                    final int fillType = IconVectors.defaultFillType();
                    final Brush brush = IconVectors.blackBrush();
                    final PathBuilder path = new PathBuilder();
                    // A 14 by 2 bar: from (5,20) right to (19,20), up to (19,18), left to (5,18)
                    // and down to the start.
                    path.moveTo(5.0F, 20.0F);
                    path.horizontalLineToRelative(14.0F);
                    path.verticalLineToRelative(-2.0F);
                    path.horizontalLineTo(5.0F);
                    path.verticalLineTo(20.0F);
                    path.close();
                    // The second shape goes from (19,9) left to (15,9), up to (15,3), across to
                    // (9,3), down to (9,9) and out to (5,9). It then runs diagonally by (7,7) to
                    // the point (12,16) and back up to (19,9).
                    path.moveTo(19.0F, 9.0F);
                    path.horizontalLineToRelative(-4.0F);
                    path.verticalLineTo(3.0F);
                    path.horizontalLineTo(9.0F);
                    path.verticalLineToRelative(6.0F);
                    path.horizontalLineTo(5.0F);
                    path.lineToRelative(7.0F, 7.0F);
                    path.lineTo(19.0F, 9.0F);
                    path.close();
                    IconVectors.addPath(builder, path.getNodes(), brush);
                    icon = builder.build();
                    downloadIcon = icon;
                }
                final CompositionLocal local = ColorSchemeKt.LocalColorScheme;
                IconVectors.tintedIcon(icon, (ColorScheme) composer0.consume(local), false, composer0, 0);
                return unit;
            }
        }
    }

}
