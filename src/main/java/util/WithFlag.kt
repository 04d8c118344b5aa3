package util

/** The stored flag (receiver) checked against [gate]; a changed answer is written back through [touchLastSuccess]. */
suspend fun Boolean.withFlag(gate: suspend () -> Boolean, touchLastSuccess: suspend (Boolean) -> Unit): Boolean =
    app.util.resolveCached(this, gate, touchLastSuccess)
