package app.policy.wire

import network.HttpClient
import network.HttpResponse

/**
 * Штучка для скачивания актуального плана уведомлений
 */
class PolicyFetcher(
    private val transport: HttpClient,
    private val store: PolicyStore
) {
    suspend fun fetchPolicy() {
        // Any exception from the request becomes null, so a failed call returns without touching
        // the store.
        val response = runCatching {
            transport.request("/api/app/prompt-policy", "GET", null, emptyMap())
        }.getOrNull()
        if (response is HttpResponse.HttpErrorResponse) {
            val body = response.body
            // Persist only bodies that unwrap successfully.
            ApiResponse.unwrap(body)?.let { store.set(body) }
        }
    }
}
