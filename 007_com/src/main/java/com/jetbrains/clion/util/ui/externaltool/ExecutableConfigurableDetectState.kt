package com.jetbrains.clion.util.ui.externaltool

import com.intellij.openapi.observable.properties.ObservableMutableProperty
import com.intellij.ui.AnimatedIcon
import javax.swing.Icon

/**
 * What the executable field shows while and after detecting: the field's empty text, the comment under it and the
 * comment's icon. A detection started for an older path or toolchain ([changeId]) no longer changes it.
 */
class ExecutableConfigurableDetectState(
  private val emptyText: ObservableMutableProperty<String>,
  private val comment: ObservableMutableProperty<String>,
  private val icon: ObservableMutableProperty<Icon?>,
) {
  @Volatile
  var id: Pair<String, String?>? = null
    private set

  fun changeId(exePath: String, toolchainName: String?) {
    val newId = exePath to toolchainName
    if (newId == id) return
    id = newId
    emptyText.set(CLionUtilsBundle.message("settings.executable.empty.text.detecting"))
    comment.set(CLionUtilsBundle.message("settings.executable.comment.detecting"))
    icon.set(AnimatedIcon.Default())
  }

  /** Shows a detection's result if it is still the current one. */
  fun update(forId: Pair<String, String?>?, emptyText: String?, comment: String, icon: Icon?): Boolean {
    if (forId != id) return false
    emptyText?.let { this.emptyText.set(it) }
    this.comment.set(comment)
    this.icon.set(icon)
    return true
  }
}
