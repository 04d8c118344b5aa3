package feature.link

/** The server check of a linked device: [LinkCheckIdle], [LinkCheckPending], [Confirmed] or [Unreachable]. */
interface LinkCheckState

/** A check is running. */
data object LinkCheckIdle : LinkCheckState

/** No check has run since the link was restored or made. */
data object LinkCheckPending : LinkCheckState
