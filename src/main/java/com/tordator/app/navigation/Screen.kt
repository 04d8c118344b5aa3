package com.tordator.app.navigation

/** Navigation destinations, each with its route. */
sealed class Screen(val route: String) {
    data object Onboarding : Screen("onboarding")

    data object Home : Screen("home")
}
