/*
 * How strong an action's prompts are: SOFT, FOCUSED or STRICT.
 */
package com.tordator.app.core.domain.model

enum class PromptStyle {
    SOFT,
    FOCUSED,
    STRICT
}
