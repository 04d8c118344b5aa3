/*
 * Serializable escalation step: a delay in minutes plus a reduced-friction flag.
 */
package com.tordator.app.core.data.db

import kotlinx.serialization.Serializable

@Serializable
data class EscalationStepJson(
    val delayMinutes: Int,
    val useReducedFriction: Boolean
)
