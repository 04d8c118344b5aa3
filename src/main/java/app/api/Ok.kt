/*
 * Successful response holding a 2xx status code and the body text.
 */
package app.api

data class Ok(val status: Int, val body: String) : HttpResponse
