/*
 * Builds a suspend lambda that edits syncStore with ChannelNoticeUpdate(channel).
 */
package app.sync2

import androidx.datastore.preferences.core.edit

internal fun SyncDependencies.channelNoticeWriter(): suspend (String) -> Unit = { channel ->
  state.context.syncStore.edit(ChannelNoticeUpdate(channel))
}
