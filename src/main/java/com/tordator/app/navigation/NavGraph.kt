/*
 * Builds the Compose navigation host. Each Screen route maps to one screen composable, and the
 * callbacks handed to the screens do all the navigating, so no screen holds the controller. Route
 * arguments such as actionId and templateId are declared here so they reach each destination's
 * back stack entry. popUpTo calls keep onboarding, the template picker and finished completions
 * off the back stack.
 */
package com.tordator.app.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.actions.ActionScreens
import app.compose.ActionForm
import app.history.HistoryScreen
import app.language.LanguageScreen
import app.link.NetworkErrorScreen
import app.onboarding2.OnboardingScreen
import app.settings.SettingsEntry
import app.settings.SettingsScreen
import app.startup.FormStateWriter
import app.ui.shared.ActionDetailsScreen
import app.ui.shared.TemplatePickerScreen
import app.ui.shared.UiHelpers
import com.tordator.app.core.domain.repository.TemplateRepository

/**
 * The app's navigation graph, starting at [startRoute] (onboarding on the first run, home
 * afterwards).
 */
@Composable
fun NavGraph(startRoute: String, templateRepository: TemplateRepository) {
    // rememberNavController keeps one controller across recompositions, and every callback below
    // uses that controller.
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = startRoute) {
        // Popping onboarding inclusively means Back from home leaves the app instead of returning
        // to onboarding.
        composable(Screen.Onboarding.route) {
            OnboardingScreen(onFinished = {
                navController.navigate(Screen.Home.route) {
                    popUpTo(Screen.Onboarding.route) { inclusive = true }
                }
            })
        }
        composable(Screen.Home.route) {
            SettingsEntry(
                onOpenActions = { navController.navigate(Screen.Actions.route) },
                onOpenHistory = { navController.navigate(Screen.History.route) },
                onOpenSettings = { navController.navigate(Screen.Settings.route) },
            ) {
            // actionId arrives untyped and is cast to String, so any other type throws
            // ClassCastException.
            UiHelpers.dayDetailScreen(onNavigateToCompletion = { actionId ->
                navController.navigate(Screen.Completion.of(actionId as String))
            })
            }
        }
        composable(Screen.Completion.route, arguments = listOf(navArgument("actionId") { type = NavType.StringType })) {
            // popUpTo(Home) drops the completion screen, so Back from the done screen returns
            // home, not to the finished completion.
            ActionScreens.completionContent(
                onNavigateToDone = { actionId -> navController.navigate(Screen.Done.of(actionId)) { popUpTo(Screen.Home.route) } },
                onBack = { navController.popBackStack() },
            )
        }
        composable(Screen.Done.route, arguments = listOf(navArgument("actionId") { type = NavType.StringType })) {
            // Popping back to Home without inclusive unwinds everything above home in one step and
            // keeps home itself.
            FormStateWriter.doneContent(onBackHome = { navController.popBackStack(Screen.Home.route, inclusive = false) })
        }
        composable(Screen.Actions.route) {
            UiHelpers.homeScreen(
                onNavigateToCreate = { navController.navigate(Screen.Templates.route) },
                onNavigateToDetails = { actionId -> navController.navigate(Screen.Details.of(actionId as String)) },
            )
        }
        composable(Screen.Templates.route) {
            // getTemplates runs during composition, so it runs again each time this destination
            // recomposes.
            TemplatePickerScreen(
                templates = templateRepository.getTemplates(),
                onSelect = { templateId ->
                    navController.navigate(Screen.ActionForm.create(templateId)) {
                        // Removing the picker means Back from the new form returns to the actions
                        // list, not to the picker.
                        popUpTo(Screen.Templates.route) { inclusive = true }
                    }
                },
                onCreateBlank = {
                    navController.navigate(Screen.ActionForm.create()) {
                        popUpTo(Screen.Templates.route) { inclusive = true }
                    }
                },
                onBack = { navController.popBackStack() },
            )
        }
        // Both arguments are nullable with null defaults, so the plain "action_form" route from
        // create() also matches this pattern.
        composable(
            Screen.ActionForm.route,
            arguments = listOf(
                navArgument("actionId") { type = NavType.StringType; nullable = true; defaultValue = null },
                navArgument("templateId") { type = NavType.StringType; nullable = true; defaultValue = null },
            ),
        ) {
            // Saving and cancelling both just pop back; hiltViewModel scopes the form's view model
            // to this back stack entry.
            ActionForm(
                onBack = { navController.popBackStack() },
                onSaved = { navController.popBackStack() },
                viewModel = hiltViewModel(),
            )
        }
        composable(
            Screen.Details.route,
            arguments = listOf(navArgument("actionId") { type = NavType.StringType }),
        ) {
            // onEdit pushes the form on top of details, so popping after a save returns to
            // details.
            ActionDetailsScreen(
                onBack = { navController.popBackStack() },
                onEdit = { actionId -> navController.navigate(Screen.ActionForm.edit(actionId)) },
            )
        }
        composable(Screen.History.route) {
            HistoryScreen(onBack = { navController.popBackStack() })
        }
        composable(Screen.Language.route) {
            LanguageScreen(onBack = { navController.popBackStack() })
        }
        composable(Screen.Settings.route) {
            SettingsScreen(
                onBack = { navController.popBackStack() },
                onOpenLink = { navController.navigate(Screen.Link.route) },
                onOpenLanguage = { navController.navigate(Screen.Language.route) },
            )
        }
        composable(Screen.Link.route) {
            // The link route shows NetworkErrorScreen with its own view model scoped to this
            // entry.
            NetworkErrorScreen(onBack = { navController.popBackStack() }, viewModel = hiltViewModel())
        }
    }
}
