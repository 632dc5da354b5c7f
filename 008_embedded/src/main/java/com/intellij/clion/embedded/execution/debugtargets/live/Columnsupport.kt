/*
 * Defines the live-watch table's columns in array order: watch, type, value, max, min and changes.
 * Each column turns one LiveWatchesItem into cell text, and only the watch column also supplies an
 * icon.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import javax.swing.Icon
import org.jetbrains.annotations.PropertyKey

/**
 * Marks the constant as a key of the EmbeddedBundle resource bundle, so the IDE can check that the
 * key exists.
 */
@PropertyKey(resourceBundle = "messages.EmbeddedBundle")
const val WATCH_COLUMN_ID = "livewatches.column.name.watch"

val LIVE_WATCHES_COLUMNS: Array<LiveWatchesColumnInfo> = arrayOf(
  object : LiveWatchesColumnInfo(WATCH_COLUMN_ID) {

    override fun getValueIcon(variable: LiveWatchesItem): Icon? = variable.icon
    override fun getText(variable: LiveWatchesItem) = variable.expression
  },

  object : LiveWatchesColumnInfo("livewatches.column.name.type") {

    // When the item's state reads ERROR, the type cell shows a localized error label instead of
    // the item's description.
    override fun getText(variable: LiveWatchesItem): String = if (variable.state.get() == ValueState.ERROR) EmbeddedBundle.message("label.type.error") else variable.description
  },

  object : LiveWatchesColumnInfo("livewatches.column.name.value") {
    override fun getText(variable: LiveWatchesItem): String = variable.formatText(variable.lastValue)
  },

  object : LiveWatchesColumnInfo("livewatches.column.name.max") {
    override fun getText(variable: LiveWatchesItem): String = variable.formatText(variable.max)
  },
  object : LiveWatchesColumnInfo("livewatches.column.name.min") {
    override fun getText(variable: LiveWatchesItem): String = variable.formatText(variable.min)
  },

  object : LiveWatchesColumnInfo("livewatches.column.name.changes") {

    // The counter is printed raw, so 3 becomes "3", without going through formatText.
    override fun getText(variable: LiveWatchesItem): String = variable.changeCount.get().toString()
  }
)
