package app.random

import java.util.Random
import support.LazyValue

/**
 * Hands out the [Random] kept by [randomHolder].
 */
class RandomProvider : RandomSourceBase() {
    /**
     * The argument 11 is passed to LazyValue as given; the cast below assumes it yields a Random.
     */
    val randomHolder = LazyValue(11)
    override val random: Random
        get() = randomHolder.get() as Random
}
