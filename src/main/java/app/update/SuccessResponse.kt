/*
 * A single-property contract: implementers only report whether the offer is forced.
 */
package app.update

/** What Reoffer declares of its supertype: whether the offer is forced. */
interface SuccessResponse {
    val forced: Boolean
}
