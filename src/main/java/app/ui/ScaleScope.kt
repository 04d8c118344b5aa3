/*
 * Answers scale queries by asking the provider built from params, and keeps the last object built
 * by createResult.
 */
package app.ui

import androidx.lifecycle.F_2
import app.scale.ScaleProvider

class ScaleScope : ScaleProvider {

    var params: ScaleParams = DefaultScaleParams

    var result: F_2? = null

    /**
     * params is read on every call, so reassigning it changes the next scale or fontScale result.
     */
    override fun scale(): Float {
        return params.provider().scale()
    }

    fun createResult(block: Function1<*, *>): F_2 {
        val f = F_2(12, false)
        f.s = block
        result = f
        return f
    }

    override fun fontScale(): Float = params.provider().fontScale()
}
