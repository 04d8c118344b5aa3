/*
 * Sends one HTTP request and maps the outcome to an HttpResponse: Ok with status and body text for
 * a 2xx code, HttpFailure with the code for any other status, and HttpEmpty when an IOException or
 * SecurityException is thrown. Redirects are not followed, so a 3xx status comes back as
 * HttpFailure.
 */
package app.api

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Minimal HTTP client (Android: [HttpURLConnection]). */
internal suspend fun httpRequest(
    baseUrl: String,
    path: String,
    method: String,
    body: String?,
    headers: Map<String, String>,
): HttpResponse {
    var conn: HttpURLConnection? = null
    return try {
        // path is appended straight after the base URL, so it must begin with "/".
        val url = URL("$baseUrl$path")
        val http = url.openConnection() as HttpURLConnection
        http.requestMethod = method
        // Connecting gives up after 10 s and reading after 15 s; a timeout is an IOException, so
        // it ends as HttpEmpty.
        http.connectTimeout = 10_000
        http.readTimeout = 15_000
        http.instanceFollowRedirects = false
        http.setRequestProperty("Accept", "application/json")
        for ((k, v) in headers) {
            http.setRequestProperty(k, v)
        }
        if (body != null) {
            http.doOutput = true
            http.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        }
        // Only a fully configured connection is disconnected on failure.
        conn = http
        if (body != null) {
            http.outputStream.use { os ->
                os.write(body.toByteArray(Charsets.UTF_8))
            }
        }

        val code = http.responseCode
        if (code !in 200..299) {
            // The error body is closed unread, and any failure while closing it is ignored.
            runCatching { http.errorStream?.close() }
            return HttpFailure(code)
        }
        val text = http.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        Ok(code, text)
    } catch (e: IOException) {
        HttpEmpty
    } catch (e: SecurityException) {
        HttpEmpty
    } finally {
        conn?.disconnect()
    }
}
