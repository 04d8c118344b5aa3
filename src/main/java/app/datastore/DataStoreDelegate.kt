/*
 * Lazily builds one j_2 per delegate from name, produceMigrations and scope, and caches it in
 * instance. The file location comes from SwitchLambda case 0 and the migrations from
 * produceMigrations; both receive the application context. A volatile field and a second null
 * check under lock mean concurrent first reads build it only once.
 */
package app.datastore

import A.D0_2
import B1.P_2
import android.content.Context
import app.bridge.j_2

class DataStoreDelegate(
    @JvmField val name: String,
    @JvmField val produceMigrations: (Context) -> List<Any?>,
    @JvmField val scope: u4.u_2,
) {
    @Volatile
    @JvmField
    var instance: j_2? = null

    @JvmField
    val lock = Any()

    /**
     * Returns the cached instance, building it once under [lock] on first access.
     */
    fun getValue(thisRef: Context, property: p4.j_2): j_2 =
        instance ?: synchronized(lock) {
            // Checked again inside the lock because another thread may have assigned instance
            // while this one waited for lock.
            if (instance == null) {
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                val produceFile = SwitchLambda(applicationContext, 0, this)
                val storage = D1.f_2(D4.f_2.a_3, D0_2(4, produceFile))
                val corruptionHandler = x3.i(1)
                val initTasks = E3.a_2.F(B1.d_2(migrations, null))
                val delegate = P_2(storage, initTasks, corruptionHandler, scope)

                instance = j_2(10, j_2(10, delegate))
            }

            instance!!
        }
}
