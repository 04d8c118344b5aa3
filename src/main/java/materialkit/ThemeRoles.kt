/*
 * Maps role names onto material3 theme values as extension properties, so a role's look changes in
 * one place.
 */
package materialkit

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// The role names that the generated-form bodies (app/schedule/ui/CompletionLambda.kt) read from
// material3's Typography, ColorScheme and Shapes. Which real style each role name stands for is
// not known from the bodies; each is the closest by use.

/** The ready screen's title. */
val Typography.titleStyle: TextStyle get() = titleLarge

val Typography.bodyStyle: TextStyle get() = bodyMedium

/** The quick check's heading. */
val Typography.headingStyle: TextStyle get() = titleMedium

/** The quick check's "did you …?" line. */
val Typography.promptStyle: TextStyle get() = headlineSmall

val Typography.labelStyle: TextStyle get() = labelMedium

/** A history record's title. */
val Typography.itemTitleStyle: TextStyle get() = titleMedium

/**
 * headingColor and highlightColor both pack primary, so they always give the same long. The packed
 * value keeps the Color's raw bits, which Color(value.toULong()) rebuilds.
 */
val ColorScheme.headingColor: Long get() = primary.value.toLong()

val ColorScheme.highlightColor: Long get() = primary.value.toLong()

/**
 * Buttons take the extraLarge corner shape and cards take medium, so changing the theme's Shapes
 * changes both.
 */
val Shapes.buttonShape: Shape get() = extraLarge

val Shapes.cardShape: Shape get() = medium
