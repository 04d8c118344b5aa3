/*
 * Function of a Context that ignores its argument and returns an empty list; INSTANCE is its
 * shared copy.
 */
package app.datastore

import android.content.Context
import kotlin.jvm.internal.Lambda

class ContextNoOpLambda(arity: Int) : Lambda<List<Any?>>(arity), (Context) -> List<Any?> {
    override fun invoke(it: Context): List<Any?> {
        return emptyList()
    }

    companion object {
        @JvmField
        val INSTANCE = ContextNoOpLambda(1)
    }
}
