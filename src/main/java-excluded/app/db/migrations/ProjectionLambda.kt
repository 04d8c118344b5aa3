/*
 * Dispatches a one-argument call by the kind fixed at construction. It casts the argument to what
 * that kind expects and returns that call's result. Kind 3 returns Unit after its call. Any kind
 * other than 3 and 13-16 hard-casts to g_2 and then safe-casts to q_2, so it yields null when the
 * argument is a g_2 but not a q_2.
 */
package app.db.migrations

// Out of the build: the kinds of ProjectionLambda that are not app code, moved here unchanged.
// 13-15: kotlinx.serialization.json.JsonElementSerializer descriptor builder lambdas (element("JsonPrimitive", defer { ... }) ...);
// 16: kotlinx.serialization.json.JsonObject.toString entry lambda; else: a kotlinx.coroutines CoroutineContext key safe-cast lambda
// (AbstractCoroutineContextKey { it as? ... }); 3: an unidentified Compose semantics lambda (P0.u_2.e on a SemanticsConfiguration).
import P0.k_2
import P0.u_2
import a4.g_2
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.a
import kotlinx.serialization.descriptors.b
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject
import u4.q_2

class ProjectionLambda_Lib(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            3 -> {
                u_2.e(p1 as k_2)
                Unit
            }
            13 -> a(p1 as ClassSerialDescriptorBuilder)
            14 -> b(p1 as ClassSerialDescriptorBuilder)
            15 -> JsonElementSerializer.a(p1 as ClassSerialDescriptorBuilder)
            16 -> JsonObject.a(p1 as Map.Entry<*, *>)
            else -> (p1 as g_2) as? q_2
        }
    }
}
