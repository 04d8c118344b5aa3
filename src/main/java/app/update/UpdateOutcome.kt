/*
 * A closed set of download-and-install results. The objects carry no data, while the two classes
 * keep an error message or the HTTP status code.
 */
package app.update

/** How a download-and-install attempt ended. */
sealed interface UpdateOutcome

/** Size and digest matched and the session was committed. */
data object Committed : UpdateOutcome

data object SizeMismatch : UpdateOutcome

data object DigestMismatch : UpdateOutcome

data object DigestMissing : UpdateOutcome

/** The download broke off (I/O error). */
data object JobAborted : UpdateOutcome

data class InstallError(val message: String?) : UpdateOutcome

data class HttpStatusError(val code: Int) : UpdateOutcome
