/*
 * Returns a suspend block that collects the view model's event flow. Each event goes to a
 * SuccessResponse built from the scope, service, state, account and context.
 */
package app.link

import android.content.Context
import feature.link.LinkViewModel
import handlers.SuccessResponse
import kotlinx.coroutines.CoroutineScope
import material.NetworkErrorState

internal fun linkCoroutine(
    service: LinkViewModel,
    state: NetworkErrorState,
    account: String,
    context: Context,
): suspend CoroutineScope.() -> Unit = {
    service.eventFlow.flow.collect(SuccessResponse(this, service, state, account, context))
}
