/*
 * How an action is marked done, from a single tap to a checklist.
 */
package com.tordator.app.core.domain.model

enum class CompletionType {
    ONE_TAP,
    YES_NO,
    MINI_FORM,
    CHECKLIST
}
