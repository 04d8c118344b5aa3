package app.onboarding2

import androidx.compose.foundation.pager.PagerState

/** Scrolls the pager to the page after the current one. */
internal suspend fun advancePager(pagerState: PagerState) {
    // No upper bound check here; the caller decides whether a next page exists.
    val nextIndex = pagerState.currentPage + 1
    pagerState.animateScrollToPage(nextIndex)
}
