package app.component

import com.tordator.app.MainActivity

// Runs the prompt policy check of the activity
suspend fun promptPolicy(context: MainActivity) {
    context.policyFetcher.fetchPolicy()
}
