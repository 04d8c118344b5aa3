/*
 * Wall-clock epoch milliseconds; it follows device clock changes, so readings can go backwards.
 */
package app.device

class Clock {
    fun nowMillis(): Long = System.currentTimeMillis()
}
