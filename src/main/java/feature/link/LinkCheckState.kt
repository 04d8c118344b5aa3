package feature.link

/** The server check of a linked device: [LinkCheckRunning], [LinkCheckPending], [Confirmed] or [Unreachable]. */
interface LinkCheckState

/** A check is running. */
data object LinkCheckRunning : LinkCheckState

/** No check has run since the link was restored or made. */
data object LinkCheckPending : LinkCheckState
