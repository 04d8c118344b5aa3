/*
 * Brackets one refreshTick increment with the isRefreshing flag; the new tick value makes the home
 * state combine run again.
 */
package app.home

/**
 * One pull-to-refresh: shows the indicator, recomputes the home state with the current clock,
 * then hides the indicator again.
 */
class TapFeedbackJob(private val viewModel: TodayViewModel) {
    suspend fun run() {
        viewModel.isRefreshing.value = true
        try {
            viewModel.refreshTick.value = viewModel.refreshTick.value + 1
        } finally {
            // Runs even if the increment throws.
            viewModel.isRefreshing.value = false
        }
    }
}
