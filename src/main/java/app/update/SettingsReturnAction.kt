/*
 * The two choices a caller branches on once the install-permission prompt closes.
 */
package app.update

/** How the user left the install-permission prompt of an update. */
enum class SettingsReturnAction {
    WENT_TO_SETTINGS,
    LATER,
}
