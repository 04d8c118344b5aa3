/*
 * Suspending link and account calls; all but startLink and claimLink send the device token, and
 * those two, made before a token exists, identify the device or the claim instead.
 */
package feature.link

import com.tordator.app.core.domain.model.ReminderChannel

/** The server's link and account calls; paths and bodies are in [LinkApiClient]. */
interface LinkApi {
    suspend fun fetchMe(token: String): ApiResponse
    suspend fun fetchPreferences(token: String): ApiResponse
    suspend fun putNotifyChannel(token: String, channel: ReminderChannel): ApiResponse
    suspend fun putLocale(token: String, stored: String): ApiResponse
    suspend fun revokeSelf(token: String): ApiResponse
    suspend fun startLink(deviceLabel: String, deviceId: String): ApiResponse
    suspend fun claimLink(code: String, claimSecret: String): ApiResponse
}
