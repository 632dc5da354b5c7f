// Stand-in for the absent IDE host: the completion popups shown in editors.
package com.intellij.codeInsight.lookup

import com.intellij.openapi.editor.Editor
import java.util.concurrent.ConcurrentHashMap

interface Lookup {
  val editor: Editor
}

object LookupManager {
  private val active = ConcurrentHashMap<Editor, Lookup>()

  @JvmStatic
  fun getActiveLookup(editor: Editor?): Lookup? = editor?.let { active[it] }

  @JvmStatic
  fun show(lookup: Lookup) { active[lookup.editor] = lookup }

  @JvmStatic
  fun hide(editor: Editor) { active.remove(editor) }
}
