/*
 * One escalation reminder: its delay in minutes and whether it uses reduced friction.
 */
package com.tordator.app.core.domain.model

data class EscalationStep(
    val delayMinutes: Int,
    val useReducedFriction: Boolean
)
