/*
 * Remembers list scroll state inside a composition and holds a default style value built once when
 * the class loads.
 */
package app.paging;

import foundation.Orientation;

import gestures.ClickActionFactory;
import gestures.ScrollConfig;

import collections.EmptyListHolder;

import context.EmptyContext;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;

import saveable.SaveableState;

import functions.ClickAction;

import launch.CoroutinesLauncher;

public abstract class LazyListDefaults {
    public static final ApiResponse defaultStyle;

    /**
     * Bit 0 of defaults set means the caller gave no index, so 0 is used. The init factory is
     * remembered and rebuilt only when the index changes or nothing is stored yet. The state
     * itself goes through SaveableState with LazyListState.saver.
     */
    public static final LazyListState rememberLazyListState(int firstVisibleIndex, int defaults, Composer composer) {
        if ((defaults & 1) != 0) {
            firstVisibleIndex = 0;
        }
        final int initialOffset = 0;
        boolean changed = ((ComposerImpl) composer).changed(firstVisibleIndex) | ((ComposerImpl) composer).changed(initialOffset);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object next = composerImpl.rememberedValue();
        // ComposerEmpty.instance marks that no value has been remembered at this call site yet.
        if (changed || next == ComposerEmpty.instance) {
            final int index = firstVisibleIndex;
            next = new ClickActionFactory(index, 1);
            composerImpl.updateRememberedValue(next);
        }
        return (LazyListState) SaveableState.remember(new Object[0], LazyListState.saver, (ClickAction) next, composerImpl, 0, 4);
    }

    static {
        final ScrollConfig scrollConfig = new ScrollConfig(1);
        final EmptyListHolder emptyList = EmptyListHolder.instance;
        final Orientation orientation = Orientation.Vertical;
        CoroutinesLauncher.launch(EmptyContext.instance);
        // The style uses vertical orientation, the empty list holder and HttpErrorResponse's
        // default value, with zero for the numeric fields.
        defaultStyle = new ApiResponse(null, 0, false, 0.0f, scrollConfig, false, 0, HttpErrorResponse.defaultValue, emptyList, 0, 0, 0, orientation, 0, 0);
    }
}
