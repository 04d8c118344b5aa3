/*
 * Route strings for every destination. Destinations with arguments pair a pattern, registered in
 * NavGraph, with helpers that build concrete routes.
 */
package com.tordator.app.navigation

/** Navigation destinations, each with its route. */
sealed class Screen(val route: String) {
    data object Onboarding : Screen("onboarding")

    data object Home : Screen("home")

    data object Actions : Screen("actions")

    data object Templates : Screen("templates")

    /** Create (optionally from a template) or edit (with an action id) an action. */
    data object ActionForm : Screen("action_form?actionId={actionId}&templateId={templateId}") {
        /**
         * Query arguments that are left out fall back to null: create() gives "action_form", and
         * create("walk") gives "action_form?templateId=walk".
         */
        fun create(templateId: String? = null): String =
            if (templateId == null) "action_form" else "action_form?templateId=$templateId"

        fun edit(actionId: String): String = "action_form?actionId=$actionId"
    }

    data object Details : Screen("details/{actionId}") {
        /**
         * Ids are inserted as they are, so they must not contain "/" or "?" for the route to match
         * its pattern.
         */
        fun of(actionId: String): String = "details/$actionId"
    }

    data object Completion : Screen("completion/{actionId}") {
        fun of(actionId: String): String = "completion/$actionId"
    }

    data object Done : Screen("done/{actionId}") {
        fun of(actionId: String): String = "done/$actionId"
    }

    data object History : Screen("history")

    data object Language : Screen("language")

    data object Settings : Screen("settings")

    data object Link : Screen("link")
}
