package app.policy.wire

import app.api.Ok
import com.tordator.app.core.http.HttpClient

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
        if (response is Ok) {
            val body = response.body
            // Persist only bodies that parse into a valid policy.
            PromptPolicyParser.parse(body)?.let { store.set(body) }
        }
    }
}
