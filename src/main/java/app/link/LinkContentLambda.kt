package app.link

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.platform.TestTagKt
import app.layout.Arrangement
import app.layout.ColumnPolicy
import app.proxy.Composables
import com.tordator.ssvstudio.R
import com.google.android.gms.internal.ads.KeyHashUpdater
import font.FontWeight
import material.Buttons
import material.ColorScheme
import material.ColorsLocal
import material.ProgressIndicators
import material.TextDefaults
import material.Typography
import material.TypographyLocal
import node.ComposeUiNodes
import runtime.Composer
import runtime.ComposerImpl
import runtime.Updater
import ui.Alignment
import ui.ComposedModifiers
import ui.ModifierCompanion
import unit.TextUnits

@Suppress("FunctionName")
internal fun LinkCheckContent(code: String?, onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit): (Composer, Int) -> Unit {
    // This uses a different skip mask from the button labels: it skips only when (changed and 3)
    // == 2 and the composer is skipping.
    return { composer, changed ->
        if ((changed and 3) == 2 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val modifier = ModifierCompanion.INSTANCE
            val paddedModifier = PaddingKt.padding(modifier, 16f)
            // The value 54 is passed through as the change flags for the spacing and
            // centred-alignment arguments.
            val measurePolicy = ColumnPolicy.columnMeasurePolicy(Arrangement.spacedBy(12f), Alignment.CenterHorizontally, composer, 54)
            val composerImpl = composer as ComposerImpl
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap()
            val materializedModifier = ComposedModifiers.materialize(composer, paddedModifier)
            // Emit the column's layout node and apply its measure policy, locals, key hash and modifier
            val factory = ComposeUiNodes.Constructor
            // A node is created only while inserting; on recomposition the existing node is
            // reused, so the setters below must run in both cases.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updater.set(composer, ComposeUiNodes.SetMeasurePolicy, measurePolicy)
            Updater.set(composer, ComposeUiNodes.SetResolvedCompositionLocals, localMap)
            val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
            // The key hash is written when inserting or when the remembered value differs, so an
            // unchanged hash does not trigger the setter again.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash)
            }
            Updater.set(composer, ComposeUiNodes.SetModifier, materializedModifier)
            // A null code shows a 28-unit spinner until a code arrives, and a non-null code shows
            // the label, the code and a hint.
            if (code == null) {
                // Each branch uses its own replace group key, so switching between spinner and
                // code replaces the content instead of mixing slots.
                composerImpl.startReplaceGroup(683796115)
                ProgressIndicators.CircularProgressIndicator(SizeKt.size(modifier, 28f), 0L, 0.0f, 0L, 0, composer, 6, 30)
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(683899686)
                val label = Composables.stringResource(composer, R.string.link_check_code)
                val typographyLocal = TypographyLocal.LocalTypography
                val labelStyle = (composerImpl.consume(typographyLocal) as Typography).labelStyle
                val colorsLocal = ColorsLocal.LocalColorScheme
                TextDefaults.Text(label, null, (composerImpl.consume(colorsLocal) as ColorScheme).onSurfaceVariant, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65530)
                val codeStyle = (composerImpl.consume(typographyLocal) as Typography).headlineStyle
                val codeWeight = FontWeight.Bold
                // 4 sp of letter spacing keeps the characters of the code visually separate.
                val codeSpacing = TextUnits.sp(4)
                val codeColor = (composerImpl.consume(colorsLocal) as ColorScheme).primary
                // The test tag link_check_value lets tests find the shown code, so keep the tag if
                // this text changes.
                TextDefaults.Text(code, TestTagKt.testTag(modifier, "link_check_value"), codeColor, 0L, codeWeight, codeSpacing, null, 0L, 0, false, 0, 0, codeStyle, composer, 12779568, 0, 65368)
                LinkCheckScreens(Composables.stringResource(composer, R.string.link_check_hint), true, composer, 48, 0)
                composerImpl.end(false)
            }
            // The waiting and not-started hints are shown in both branches, after the spinner or
            // the code.
            LinkCheckScreens(Composables.stringResource(composer, R.string.link_waiting), true, composer, 48, 0)
            LinkCheckScreens(Composables.stringResource(composer, R.string.link_not_started_hint), true, composer, 48, 0)
            val fillWidth: FillElement = SizeKt.FillWholeMaxWidth
            Buttons.OutlinedButton(onPrimaryClick, fillWidth, false, null, null, null, null, LinkButtonLabels.openAgainLabel, composer, 805306416, 508)
            Buttons.TextButton(onSecondaryClick, null, false, null, null, null, LinkButtonLabels.cancelLabel, composer, 805306368, 510)
            // end(true) closes the column node opened by startReusableNode; it must stay after
            // every child.
            composerImpl.end(true)
        }
    }
}

@Suppress("FunctionName")
internal fun LinkConfirmContent(account: String?, onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit): (Composer, Int) -> Unit {
    // This uses the same skip test as LinkCheckContent: skip only when (changed and 3) == 2 and
    // the composer is skipping.
    return { composer, changed ->
        if ((changed and 3) == 2 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val modifier = ModifierCompanion.INSTANCE
            val paddedModifier = PaddingKt.padding(modifier, 16f)
            val measurePolicy = ColumnPolicy.columnMeasurePolicy(Arrangement.spacedBy(12f), Alignment.Start, composer, 6)
            val composerImpl = composer as ComposerImpl
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap()
            val materializedModifier = ComposedModifiers.materialize(composer, paddedModifier)
            // Emit the column's layout node and apply its measure policy, locals, key hash and modifier
            val factory = ComposeUiNodes.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updater.set(composer, ComposeUiNodes.SetMeasurePolicy, measurePolicy)
            Updater.set(composer, ComposeUiNodes.SetResolvedCompositionLocals, localMap)
            val setKeyHash = ComposeUiNodes.SetCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash)
            }
            Updater.set(composer, ComposeUiNodes.SetModifier, materializedModifier)
            val title = Composables.stringResource(composer, R.string.link_confirm_title)
            val typographyLocal = TypographyLocal.LocalTypography
            val titleStyle = (composerImpl.consume(typographyLocal) as Typography).titleStyle
            TextDefaults.Text(title, null, 0L, 0L, FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65502)
            // The account is passed as the only format argument. A null account still goes into
            // the formatted string.
            val body = Composables.formattedStringResource(R.string.link_confirm_body, arrayOf<Any?>(account), composer)
            val bodyStyle = (composerImpl.consume(typographyLocal) as Typography).bodyStyle
            // Tests find the formatted body through the link_confirm_account tag.
            TextDefaults.Text(body, TestTagKt.testTag(modifier, "link_confirm_account"), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 65532)
            val fillWidth: FillElement = SizeKt.FillWholeMaxWidth
            // Confirm is a filled button and decline is outlined; both take the full width.
            Buttons.Button(onPrimaryClick, fillWidth, false, null, null, null, null, null, LinkButtonLabels.confirmYesLabel, composer, 805306416, 508)
            Buttons.OutlinedButton(onSecondaryClick, fillWidth, false, null, null, null, null, LinkButtonLabels.confirmNoLabel, composer, 805306416, 508)
            composerImpl.end(true)
        }
    }
}
