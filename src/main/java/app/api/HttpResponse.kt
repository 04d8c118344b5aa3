package app.api

/** What [httpRequest] returns: [Ok] for a 2xx status, [HttpFailure] for any other status, [HttpEmpty] for no answer. */
sealed interface HttpResponse

/** A non-2xx status; the body is not kept. */
data class HttpFailure(val status: Int) : HttpResponse

/** No answer (connection or I/O error). */
data object HttpEmpty : HttpResponse
