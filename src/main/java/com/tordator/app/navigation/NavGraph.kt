package com.tordator.app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.onboarding2.OnboardingScreen
import com.tordator.app.core.domain.repository.TemplateRepository

/**
 * The app's navigation graph, starting at [startRoute] (onboarding on the first run, home
 * afterwards).
 */
@Composable
fun NavGraph(startRoute: String, templateRepository: TemplateRepository) {
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = startRoute) {
        composable(Screen.Onboarding.route) {
            OnboardingScreen(onFinished = {
                navController.navigate(Screen.Home.route) {
                    popUpTo(Screen.Onboarding.route) { inclusive = true }
                }
            })
        }
    }
}
