/*
 * Measures lazy-list items on demand by subcomposing their content, and caches the measurement
 * results by item index. The constructor invokes the factory's provider lambda once, so this scope
 * keeps one ItemProvider for its whole life. getItemMeasures turns an index into a key and content
 * type. It asks ItemContentFactory for the composable, subcomposes it under that key and measures
 * every resulting child with the given constraints. Every density, unit and layout method
 * delegates unchanged to the wrapped SubcomposeMeasureScope.
 */
package app.lazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LazyMeasureScope implements layout.MeasureScope {
    public final ItemContentFactory itemContentFactory;
    public final layout.SubcomposeMeasureScope subcomposeMeasureScope;
    public final ItemProvider itemProvider;
    /**
     * Keyed by item index; an entry is returned for any later call with that index, even when the
     * constraints passed then differ.
     */
    public final HashMap measuredItemCache;

    public LazyMeasureScope(ItemContentFactory factory, layout.SubcomposeMeasureScope scope) {
        this.itemContentFactory = factory;
        this.subcomposeMeasureScope = scope;
        this.itemProvider = (ItemProvider) factory.itemProviderLambda.invoke();
        this.measuredItemCache = new HashMap();
    }

    @Override
    public float spToPx(long sp) {
        return subcomposeMeasureScope.spToPx(sp);
    }

    @Override
    public int roundToPx(float dp) {
        return subcomposeMeasureScope.roundToPx(dp);
    }

    @Override
    public layout.MeasureResult layout(int width, int height, Map alignmentLines, functions.Function1 placementBlock) {
        return subcomposeMeasureScope.layout(width, height, alignmentLines, placementBlock);
    }

    @Override
    public long dpSizeToSize(long sp) {
        return subcomposeMeasureScope.dpSizeToSize(sp);
    }

    @Override
    public float getDensity() {
        return subcomposeMeasureScope.getDensity();
    }

    public List getItemMeasures(int itemIndex, long constraints) {
        List cachedMeasurements = (List) measuredItemCache.get(itemIndex);
        if (cachedMeasurements != null) {
            return cachedMeasurements;
        }

        // Key and content type both come from the provider captured at construction, so index
        // lookups follow that provider's ordering.
        Object key = itemProvider.getKey(itemIndex);
        Object contentType = itemProvider.getContentType(itemIndex);

        functions.Function2 content = itemContentFactory.getContent(key, itemIndex, contentType);
        // One item's content may emit several measurables; each becomes one entry of the returned
        // list, in emission order.
        List measurables = subcomposeMeasureScope.subcompose(key, content);

        int size = measurables.size();
        ArrayList result = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            result.add(((layout.Measurable) measurables.get(i)).measure(constraints));
        }

        List items = result;
        // The cached list is the same object returned to the caller, so changing it also changes
        // what later cache hits return.
        measuredItemCache.put(itemIndex, items);
        return items;
    }

    @Override
    public float spToDp(long ep) {
        return subcomposeMeasureScope.spToDp(ep);
    }

    @Override
    public unit.LayoutDirection getLayoutDirection() {
        return subcomposeMeasureScope.getLayoutDirection();
    }

    @Override
    public long dpToSp(float dp) {
        return subcomposeMeasureScope.dpToSp(dp);
    }

    @Override
    public float getFontScale() {
        return subcomposeMeasureScope.getFontScale();
    }

    @Override
    public float intPxToDp(int ep) {
        return subcomposeMeasureScope.intPxToDp(ep);
    }

    @Override
    public float pxToDp(float dp) {
        return subcomposeMeasureScope.pxToDp(dp);
    }

    @Override
    public layout.MeasureResult createLayout(int width, int height, Map alignmentLines, functions.Function1 placementBlock) {
        return subcomposeMeasureScope.createLayout(width, height, alignmentLines, placementBlock);
    }

    @Override
    public boolean isLookingAhead() {
        return subcomposeMeasureScope.isLookingAhead();
    }

    @Override
    public long pxToSp(float dp) {
        return subcomposeMeasureScope.pxToSp(dp);
    }

    @Override
    public long sizeToDpSize(long ep) {
        return subcomposeMeasureScope.sizeToDpSize(ep);
    }

    @Override
    public float dpToPx(float sp) {
        return subcomposeMeasureScope.dpToPx(sp);
    }
}
