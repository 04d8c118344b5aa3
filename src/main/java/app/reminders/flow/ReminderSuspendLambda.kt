package app.reminders.flow

import B1.P_2
import kotlinx.coroutines.flow.FlowCollector

/** Completion block for the store's data flow; the completion cause is not used. */
fun storeCompletion(store: P_2): suspend FlowCollector<Any?>.(Throwable?) -> Unit = {
    P_2.a(store)
}

/** Block run inside a read scope; the lock flag is not used. */
fun readScopeBlock(): suspend D1.c_2.(Boolean) -> Any? = {
    D1.c_2.a(this)
}
