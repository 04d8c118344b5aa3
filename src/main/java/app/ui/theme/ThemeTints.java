/*
 * Works out tint colors, tinted drawables and text-action menu items for widgets. The no-argument
 * constructor fills the id fields with drawable resource arrays that getTintList searches through
 * containsId in a fixed order, returning null when nothing matches; the other two constructors
 * store sets or a callback in the same fields instead. The static helpers need no instance:
 * addMenuItem and updateMenuItem keep copy, paste, cut and select-all items in step with their
 * actions, createButtonTint and createRatingStar build a state list and a layered star, and
 * applyTintFilter sets a color filter on a mutated drawable.
 */
package app.ui.theme;

import A.D0_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Menu;
import android.view.MenuItem;

import com.tordator.ssvstudio.R;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import o.K0;
import o.P0_2;
import o.t_2;

import q0.d_2;

import x.i;

/**
 * Fields are typed Object or Serializable because each constructor stores different kinds of value
 * in them. getTintList casts controlNormalIds, indicatorIds and checkableIds to int[], so it only
 * works on instances from the no-argument constructor; on one from the set constructor the cast of
 * the unmodifiable set throws ClassCastException.
 */
public final class ThemeTints {

    public final Object filterIds;
    public Object controlNormalIds;

    public Serializable activatedIds;
    public Serializable popupIds;
    public Object indicatorIds;
    public Serializable checkableIds;

    /**
     * A null set becomes the empty set. filterIds is an unmodifiable view of the caller's set, so
     * later changes by the caller show through it, while controlNormalIds gets its own copy.
     * checkableIds stays null.
     */
    public ThemeTints(
        Set set,
        String str,
        String str2
    ) {
        Object object;
        O3.a_2 options = O3.a_2.b;
        if (set == null) {
            object = Collections.EMPTY_SET;
        } else {
            object = Collections.unmodifiableSet(set);
        }
        this.filterIds = object;
        Map emptyMap = Collections.EMPTY_MAP;
        this.activatedIds = str;
        this.popupIds = str2;
        this.indicatorIds = options;
        // Copying here is what keeps controlNormalIds fixed even if the caller's set changes
        // afterwards.
        HashSet hashSet = new HashSet((Collection) object);
        // The map is always empty; any entry would be of an unexpected type.
        Iterator it = emptyMap.values().iterator();
        if (it.hasNext()) {
            it.next().getClass();
            throw new ClassCastException();
        }

        this.controlNormalIds = Collections.unmodifiableSet(hashSet);

    }

    /**
     * Each array holds drawable ids that share one tint rule; getTintList reads controlNormalIds,
     * indicatorIds and checkableIds, and an id found in none of them and matching no explicit
     * check gets no tint.
     */
    public ThemeTints() {
        this.filterIds = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.controlNormalIds = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.activatedIds = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        this.popupIds = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.indicatorIds = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.checkableIds = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * Only the first two fields are set; the four others stay null, so getTintList cannot be used
     * on this instance.
     */
    public ThemeTints(D0_2 callback) {
        d_2 initial = d_2.e;
        this.filterIds = callback;
        this.controlNormalIds = initial;
        this.activatedIds = null;
        this.popupIds = null;
        this.indicatorIds = null;
        this.checkableIds = null;
    }

    /**
     * The item id, the lookup value and the order all come from i.b(option); a result of 0 to 3
     * picks the copy, paste, cut or select-all title. For example, 2 gives an item with id 2,
     * order 2 and the cut title. Any other result throws A3.b_2 before the menu is touched.
     */
    public static void addMenuItem(int option, Menu menu) {
        int itemId = i.b(option);
        int order = i.b(option);
        int titleId;
        if (order == 0) {
            titleId = android.R.string.copy;

        } else if (order == 1) {
            titleId = android.R.string.paste;

        } else if (order == 2) {
            titleId = android.R.string.cut;

        } else if (order == 3) {
            titleId = android.R.string.selectAll;

        } else {
            throw new A3.b_2();
        }
        MenuItem item = menu.add(0, itemId, i.b(option), titleId);
        item.setShowAsAction(1);
    }

    /**
     * Adds the item only when an action exists and the menu lacks it, and removes it only when the
     * action is null and the item is present, so repeated calls never add duplicates.
     */
    public static void updateMenuItem(Menu menu, int option, j4.a_2 clickAction) {
        if (clickAction != null && menu.findItem(i.b(option)) == null) {
            addMenuItem(option, menu);
        } else if (clickAction == null && menu.findItem(i.b(option)) != null) {
            menu.removeItem(i.b(option));
        }
    }

    /**
     * Linear scan; an empty array returns false.
     */
    public static boolean containsId(int[] ids, int id) {
        for (int candidate : ids) {
            if (candidate == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * ColorStateList tries entries in array order, so the first three state sets take precedence
     * over the last, which carries baseColor itself. Entries 1 and 2 share one color made by
     * combining colorControlHighlight with baseColor; the borderless button passes 0 as baseColor.
     */
    public static ColorStateList createButtonTint(Context context, int baseColor) {
        int[][] states = new int[4][];
        int[] colors = new int[4];
        int controlHighlight = P0_2.c(context, R.attr.colorControlHighlight);
        colors[0] = P0_2.b(context, R.attr.colorButtonNormal);
        states[0] = P0_2.b;
        states[1] = P0_2.d;
        colors[1] = n1.a_2.b(controlHighlight, baseColor);
        states[2] = P0_2.c;
        colors[2] = n1.a_2.b(controlHighlight, baseColor);
        states[3] = P0_2.f;
        colors[3] = baseColor;
        return new ColorStateList(states, colors);
    }

    /**
     * Reuses a star drawable only when it is already a BitmapDrawable exactly dimensionPixelSize
     * wide and high; otherwise draws it into a new square ARGB_8888 bitmap of that size. For a 48
     * px size and a 48x48 bitmap star, the manager's drawable becomes the background and a new
     * BitmapDrawable over the same bitmap becomes progress.
     */
    public static LayerDrawable createRatingStar(K0 manager, Context context, int sizeResId) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(sizeResId);
        Drawable starDrawable = manager.c(context, R.drawable.abc_star_black_48dp);
        Drawable halfStarDrawable = manager.c(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable background;
        BitmapDrawable progress;
        if ((starDrawable instanceof BitmapDrawable) && starDrawable.getIntrinsicWidth() == dimensionPixelSize && starDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            BitmapDrawable source = (BitmapDrawable) starDrawable;
            BitmapDrawable tiled = new BitmapDrawable(source.getBitmap());
            background = source;
            progress = tiled;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            starDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            starDrawable.draw(canvas);
            BitmapDrawable plain = new BitmapDrawable(bitmap);
            BitmapDrawable tiled = new BitmapDrawable(bitmap);
            background = plain;
            progress = tiled;
        }
        // Only the progress layer repeats along x; the background and secondary progress layers
        // keep their default tile mode.
        progress.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondaryProgress;
        if ((halfStarDrawable instanceof BitmapDrawable) && halfStarDrawable.getIntrinsicWidth() == dimensionPixelSize && halfStarDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            secondaryProgress = (BitmapDrawable) halfStarDrawable;
        } else {
            Bitmap halfBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas halfCanvas = new Canvas(halfBitmap);
            halfStarDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStarDrawable.draw(halfCanvas);
            secondaryProgress = new BitmapDrawable(halfBitmap);
        }
        // Layer order and ids give background at the bottom, the half star above it and the
        // repeated full star on top, under the standard progress-bar layer ids.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, secondaryProgress, progress});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    public static void applyTintFilter(Drawable drawable, int color, PorterDuff.Mode mode) {
        // Mutating first keeps the color filter from spreading to other drawables that share the
        // same constant state.
        Drawable mutated = drawable.mutate();
        if (mode == null) {
            mode = t_2.b;
        }
        PorterDuff.Mode defaultMode = t_2.b;
        PorterDuffColorFilter filter;
        // The filter is fetched while holding the t_2 class lock; a null mode has already been
        // replaced by t_2.b.
        synchronized (t_2.class) {
            filter = K0.e(color, mode);
        }

        mutated.setColorFilter(filter);
    }

    /**
     * Explicit resource checks run before the id arrays, so an id that matched both would get the
     * explicit tint. Only the switch thumb path uses the three-entry arrays allocated here.
     */
    public ColorStateList getTintList(Context context, int resId) {
        int[][] states = new int[3][];
        int[] colors = new int[3];
        if (resId == R.drawable.abc_edit_text_material) {
            return h1.a_2.r(context, R.color.abc_tint_edittext);
        }
        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return h1.a_2.r(context, R.color.abc_tint_switch_track);
        }
        // The condition is inverted: the switch thumb skips this whole block and is handled after
        // it.
        if (resId != R.drawable.abc_switch_thumb_material) {
            if (resId == R.drawable.abc_btn_default_mtrl_shape) {
                return createButtonTint(context, P0_2.c(context, R.attr.colorButtonNormal));
            }
            if (resId == R.drawable.abc_btn_borderless_material) {
                return createButtonTint(context, 0);
            }
            if (resId == R.drawable.abc_btn_colored_material) {
                return createButtonTint(context, P0_2.c(context, R.attr.colorAccent));
            }
            // Both spinner drawables fall through to the shared spinner tint returned below.
            if (resId != R.drawable.abc_spinner_mtrl_am_alpha && resId != R.drawable.abc_spinner_textfield_background_material) {
                // These casts need the int[] arrays set by the no-argument constructor.
                if (containsId((int[]) this.controlNormalIds, resId)) {
                    return P0_2.d(context, R.attr.colorControlNormal);
                }
                if (containsId((int[]) this.indicatorIds, resId)) {
                    return h1.a_2.r(context, R.color.abc_tint_default);
                }
                if (containsId((int[]) this.checkableIds, resId)) {
                    return h1.a_2.r(context, R.color.abc_tint_btn_checkable);
                }
                if (resId == R.drawable.abc_seekbar_thumb_material) {
                    return h1.a_2.r(context, R.color.abc_tint_seek_thumb);
                }
                // Null means this resource gets no tint.
                return null;
            }
            return h1.a_2.r(context, R.color.abc_tint_spinner);
        }
        ColorStateList thumbColors = P0_2.d(context, R.attr.colorSwitchThumbNormal);
        // Without a stateful theme list, all three colors come from theme attributes; with one,
        // the first color is its color for the first state set and the last is its default. The
        // middle color is always colorControlActivated.
        if (thumbColors == null || !thumbColors.isStateful()) {
            states[0] = P0_2.b;

            colors[0] = P0_2.b(context, R.attr.colorSwitchThumbNormal);
            states[1] = P0_2.e;
            colors[1] = P0_2.c(context, R.attr.colorControlActivated);
            states[2] = P0_2.f;

            colors[2] = P0_2.c(context, R.attr.colorSwitchThumbNormal);
        } else {
            states[0] = P0_2.b;
            colors[0] = thumbColors.getColorForState(states[0], 0);
            states[1] = P0_2.e;
            colors[1] = P0_2.c(context, R.attr.colorControlActivated);
            states[2] = P0_2.f;

            colors[2] = thumbColors.getDefaultColor();
        }
        return new ColorStateList(states, colors);
    }
}
