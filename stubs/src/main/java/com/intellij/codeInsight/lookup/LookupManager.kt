// Stand-in for the absent IDE host: the completion popups shown in editors.
package com.intellij.codeInsight.lookup

import com.intellij.openapi.editor.Editor
import java.util.concurrent.ConcurrentHashMap

interface Lookup {
  val editor: Editor

  /** The popup (a lookup here is never on screen). */
  val component: javax.swing.JComponent get() = javax.swing.JPanel()
}

object LookupManager {
  private val active = ConcurrentHashMap<Editor, Lookup>()

  @JvmStatic
  fun getActiveLookup(editor: Editor?): Lookup? = editor?.let { active[it] }

  /** The project's lookup manager (one for all editors here). */
  @JvmStatic
  fun getInstance(project: com.intellij.openapi.project.Project): LookupManager = this

  /** A lookup shown in any editor, or null. */
  val activeLookup: Lookup? get() = active.values.firstOrNull()

  @JvmStatic
  fun show(lookup: Lookup) { active[lookup.editor] = lookup }

  @JvmStatic
  fun hide(editor: Editor) { active.remove(editor) }
}
