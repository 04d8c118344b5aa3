/*
 * Declared as a fun interface so that a lambda can serve as the progress callback.
 */
package app.progress

/** Receives the number of bytes written so far. */
fun interface ProgressSink {
    operator fun invoke(received: Long)
}
