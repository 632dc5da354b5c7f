package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.util.ui.ColumnInfo
import javax.swing.Icon

/**
 * A live watches table column, named by its bundle key. A cell's value is the watch item itself; the
 * column gives its text and icon.
 */
abstract class LiveWatchesColumnInfo(nameKey: String) : ColumnInfo<LiveWatchesItem, LiveWatchesItem>(nameKey) {
  override fun valueOf(item: LiveWatchesItem): LiveWatchesItem = item

  open fun getValueIcon(variable: LiveWatchesItem): Icon? = null

  abstract fun getText(variable: LiveWatchesItem): String
}
