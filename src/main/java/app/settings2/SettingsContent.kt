/*
 * Builds the settings screen body as a composable lambda that takes the scaffold padding, a
 * Composer and a change mask, and returns Unit. invoke emits one vertically scrolling column node,
 * then writes the sections into it in a fixed order: appearance, optional notifications, link,
 * optional channel, snooze, prompt, notifications, optional update, data, and a centered version
 * line. Each section is a header taken from a string resource, followed by a container whose body
 * is a remembered lambda built from the constructor values. Optional sections sit inside replace
 * groups, so they can appear or vanish between recompositions.
 */
package app.settings2

import android.content.Context
import android.os.Build

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import app.runtime.ComposeUiNodeCompanion
import androidx.compose.ui.unit.dp

import app.actions.LinkRowContent
import app.component.RetryClickAction
import app.composition.ComposeUtils
import app.lambdas.ComposableLambdas
import app.layout.ColumnKt
import app.layout.LayoutSpacers
import app.material.ColorSchemeKt
import app.material.TypographyKt
import app.material.TextDefaults
import app.proxy.Composables
import app.reminders.ReminderViewModel
import app.resources.StringResources
import app.settings.SettingsUi
import app.settings.appearanceRow
import app.update.UpdateViewModel

import com.tordator.ssvstudio.R

import feature.link.Connected
import feature.link.LinkState as LinkStatus


/**
 * Holds every value the sections need as constructor properties; the view model and the three
 * untyped State fields go to the reminder section bodies, and linkState is also read directly to
 * decide on the channel section.
 */
@OptIn(InternalComposeApi::class)
class SettingsContent(
    val hideNotifications: Boolean,
    val updateState: UpdateViewModel,
    val onAppearanceChange: () -> Unit,
    val context: Context,
    val linkHandler: () -> Unit,
    val linkState: State<LinkStatus>,
    val viewModel: ReminderViewModel,
    val channelSettings: State<*>,
    val snoozeState: State<*>,
    val promptState: State<*>
) : Function3<Any, Any, Any, Any> {
    /**
     * Arguments arrive untyped and are cast, so a padding that is not PaddingValues or a mask that
     * is not a Number throws ClassCastException before anything is emitted.
     */
    override fun invoke(paddingArg: Any, composerArg: Any, changedArg: Any): Any {
        val padding = paddingArg as PaddingValues
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        var dirty = changed
        // When the low two bits of the mask are clear, the padding is compared with the last
        // value: changed adds 4, unchanged adds 2, e.g. changed = 16 with an equal padding gives
        // dirty = 18.
        if ((changed and 6) == 0) {
            dirty = changed or if (composer.changed(padding)) 4 else 2
        }

        // Nothing to recompose when the padding is unchanged and skipping is allowed
        if ((dirty and 0x13) == 18 && composer.skipping) {
            // With dirty = 18, dirty and 0x13 is 18, so the stored column is kept as is; dirty =
            // 20 (padding changed) gives 16 and forces the else branch.
            composer.skipToGroupEnd()
        } else {
            val modifierCompanion: Modifier = Modifier
            val scrollModifier = Composables.verticalScroll(
                Modifier.fillMaxSize().padding(padding),
                Composables.rememberScrollState(composer)
            )
            val spacing = 16f
            // The horizontal inset is chained after the scroll modifier, so it pads the scrolling
            // content rather than the outer scaffold padding.
            val columnModifier = scrollModifier.padding(horizontal = spacing.dp)
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val composerImpl = composer
            // Key hash and local map are captured before the node starts so they can be written
            // into it whether it is created or reused.
            val compoundKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materializedModifier = composer.materialize(columnModifier)
            val constructor = ComposeUiNodeCompanion.Constructor

            // Emit the column layout node
            composerImpl.startReusableNode()
            // On first composition a new node is built from the constructor; later passes reuse
            // the node already stored.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            ComposeUtils.set(composer, ComposeUiNodeCompanion.SetMeasurePolicy, measurePolicy)
            ComposeUtils.set(composer, ComposeUiNodeCompanion.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash
            // The key hash is written only when inserting or when it differs from the remembered
            // one, so an unchanged value is not reapplied.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                composerImpl.updateRememberedValue(compoundKeyHash)
                composerImpl.apply(compoundKeyHash, setCompositeKeyHash as Any?.(Int) -> Unit)
            }
            ComposeUtils.set(composer, ComposeUiNodeCompanion.SetModifier, materializedModifier)

            // The top gap is 12 dp, smaller than the 16 dp used between later sections.
            LayoutSpacers.spacer(composer, modifierCompanion.height(12f.dp))
            SettingsUi.SectionHeader(StringResources.stringResource(composer, R.string.settings_appearance), composer, 0)
            SettingsUi.SettingsContainer(
                ComposableLambdas.rememberLambda(1661576257, appearanceRow(onAppearanceChange), composer),
                composer,
                6
            )
            // Replace groups wrap each conditional section so that adding or removing it does not
            // shift the slots of the sections that follow.
            composerImpl.startReplaceGroup(1784500975)
            // Shown only from API 31 upward and when hideNotifications is false; on API 30 it is
            // left out whatever the flag says.
            if (Build.VERSION.SDK_INT >= 31 && !hideNotifications) {
                LayoutSpacers.spacer(composer, modifierCompanion.height(spacing.dp))
                SettingsUi.SectionHeader(StringResources.stringResource(composer, R.string.settings_notifications), composer, 0)
                SettingsUi.SettingsContainer(
                    ComposableLambdas.rememberLambda(661874588, RetryClickAction(5, context), composer),
                    composer,
                    6
                )
            }

            composerImpl.endReplaceGroup()
            LayoutSpacers.spacer(composer, modifierCompanion.height(spacing.dp))
            SettingsUi.SectionHeader(StringResources.stringResource(composer, R.string.link_section), composer, 0)
            val linkState = this.linkState
            SettingsUi.SettingsContainer(
                ComposableLambdas.rememberLambda(436136824, LinkRowContent(linkHandler, linkState, 1), composer),
                composer,
                6
            )
            LayoutSpacers.spacer(composer, modifierCompanion.height(spacing.dp))
            composerImpl.startReplaceGroup(1784603877)
            // Reading linkState.value here makes this composition depend on the link state, so the
            // channel section appears or disappears as the state becomes or stops being Connected.
            val connected = linkState.value is Connected
            val viewModel = this.viewModel
            if (connected) {
                SettingsUi.SectionHeader(StringResources.stringResource(composer, R.string.settings_channel_title), composer, 0)
                SettingsUi.SettingsContainer(
                    ComposableLambdas.rememberLambda(1795507219, ReminderSettingsContent(viewModel, channelSettings, 0), composer),
                    composer,
                    6
                )
                LayoutSpacers.spacer(composer, modifierCompanion.height(spacing.dp))
            }

            composerImpl.endReplaceGroup()
            // Snooze and prompt always appear and pass the same view model as the channel section,
            // each with its own State and a distinct index.
            SettingsUi.SectionHeader(StringResources.stringResource(composer, R.string.settings_snooze_title), composer, 0)
            SettingsUi.SettingsContainer(
                ComposableLambdas.rememberLambda(612465081, ReminderSettingsContent(viewModel, snoozeState, 1), composer),
                composer,
                6
            )
            LayoutSpacers.spacer(composer, modifierCompanion.height(spacing.dp))
            SettingsUi.SectionHeader(StringResources.stringResource(composer, R.string.settings_prompt_title), composer, 0)
            SettingsUi.SettingsContainer(
                ComposableLambdas.rememberLambda(788793338, ReminderSettingsContent(viewModel, promptState, 2), composer),
                composer,
                6
            )
            LayoutSpacers.spacer(composer, modifierCompanion.height(spacing.dp))
            // This section does not depend on the SDK check or on hideNotifications.
            SettingsUi.SectionHeader(StringResources.stringResource(composer, R.string.settings_notifications), composer, 0)
            SettingsUi.SettingsContainer(
                ComposableLambdas.rememberLambda(965121595, SettingsScreenLambda(viewModel, 0), composer),
                composer,
                6
            )
            LayoutSpacers.spacer(composer, modifierCompanion.height(spacing.dp))
            composerImpl.startReplaceGroup(1784741644)
            val updateState = this.updateState
            // Shown only while enabled is true, and it ends with a 24 dp gap instead of the usual
            // 16.
            if (updateState.enabled) {
                SettingsUi.SectionHeader(StringResources.stringResource(composer, R.string.update_section_title), composer, 0)
                SettingsUi.SettingsContainer(
                    ComposableLambdas.rememberLambda(1971835476, RetryClickAction(6, updateState), composer),
                    composer,
                    6
                )
                LayoutSpacers.spacer(composer, modifierCompanion.height(24f.dp))
            }

            composerImpl.endReplaceGroup()
            SettingsUi.SectionHeader(StringResources.stringResource(composer, R.string.settings_data), composer, 0)
            SettingsUi.SettingsContainer(
                ComposableLambdas.rememberLambda(1141449852, SettingsScreenLambda(viewModel, 1), composer),
                composer,
                6
            )
            LayoutSpacers.spacer(composer, modifierCompanion.height(32f.dp))
            // The version line is formatted from a fixed literal argument.
            val versionText = StringResources.formattedStringResource(R.string.settings_version, arrayOf<Any>("1.4.0"), composer)
            // Style and color come from the current composition locals, so the line follows the
            // active theme.
            val textStyle = (composerImpl.consume(TypographyKt.LocalTypography) as Typography).bodySmall
            val textColor = (composerImpl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
            TextDefaults.text(
                versionText,
                Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally),
                textColor.value.toLong(),
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                textStyle,
                composer,
                0,
                0,
                65528
            )
            LayoutSpacers.spacer(composer, modifierCompanion.height(24f.dp))
            // Closes the column node opened by startReusableNode and must stay the last emission
            // in this branch.
            composerImpl.endNode()
        }

        return Unit
    }
}
