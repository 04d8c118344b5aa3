/*
 * Kotlin wrappers over material3 Button whose style parameters are nullable, so Java callers can
 * pass null to get Material's default shape, colours, elevation and padding. The JVM class of this
 * file is named ButtonDefaults, while Material's defaults object is imported as M3ButtonDefaults
 * to keep the two names apart.
 */
@file:JvmName("ButtonDefaults")

package app.settings2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import androidx.compose.material3.ButtonDefaults as M3ButtonDefaults

// material3 Button calls for SettingsScreenLambda.java (Java cannot call their mangled JVM names
// or read ColorScheme colours).

/** A full-width button with 16dp padding around it. */
fun paddedButtonModifier(): Modifier = Modifier.fillMaxWidth().padding(16.dp)

/**
 * Each null style argument falls back to the matching M3ButtonDefaults value, and border stays
 * null for no border; buttonColors and buttonElevation are composable, so nulls can only be
 * resolved during composition.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape?,
    colors: ButtonColors?,
    elevation: ButtonElevation?,
    border: BorderStroke?,
    content: @Composable RowScope.() -> Unit,
) {
    // Button here resolves to the explicitly imported material3 Button, which outranks this
    // same-package function, so the call does not recurse; removing that import would make it call
    // itself.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape ?: M3ButtonDefaults.shape,
        colors = colors ?: M3ButtonDefaults.buttonColors(),
        elevation = elevation ?: M3ButtonDefaults.buttonElevation(),
        border = border,
        content = content,
    )
}

/**
 * Like Button above, except that colours must be given and a null contentPadding takes Material's
 * ContentPadding.
 */
@Composable
fun ColoredButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape?,
    colors: ButtonColors,
    elevation: ButtonElevation?,
    border: BorderStroke?,
    contentPadding: PaddingValues?,
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape ?: M3ButtonDefaults.shape,
        colors = colors,
        elevation = elevation ?: M3ButtonDefaults.buttonElevation(),
        border = border,
        contentPadding = contentPadding ?: M3ButtonDefaults.ContentPadding,
        content = content,
    )
}

/** Button colours of the scheme's error pair (the reset button). */
@Composable
fun errorButtonColors(scheme: ColorScheme): ButtonColors =
    M3ButtonDefaults.buttonColors(containerColor = scheme.error, contentColor = scheme.onError)
