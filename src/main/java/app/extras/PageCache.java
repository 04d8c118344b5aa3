/*
 * Abstract base that keeps an insertion-ordered map and leaves lookup to subclasses.
 */
package app.extras;

import java.util.LinkedHashMap;

public abstract class PageCache {

    public final LinkedHashMap entries = new LinkedHashMap<>();

    public abstract Object lookup(AnalyticsEventDao service);
}
