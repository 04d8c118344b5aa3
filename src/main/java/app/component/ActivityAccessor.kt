package app.component

import com.tordator.app.MainActivity

/** Zero-argument producer reading one of three values from [activity]; [kind] picks which. */
internal class ActivityAccessor(
    private val activity: MainActivity,
    private val kind: Int,
) : () -> Any? {
    /**
     * Kinds 3 and 4 repeat 0 and 1, and every other value, negative ones included, reads e().
     */
    override fun invoke(): Any? = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        2 -> activity.defaultViewModelCreationExtras
        3 -> activity.defaultViewModelProviderFactory
        4 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
