/*
 * Suspends until animateTo on the receiver finishes, targeting targetValue wrapped in q0.c_2.
 */
package app.ui2

internal suspend fun x.c_2.animateOffset(targetValue: Long) {
    animateTo(q0.c_2(targetValue), P.G_2.d)
}
