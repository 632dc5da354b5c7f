// Stand-in for the absent IDE host: live templates running in editors.
package com.intellij.codeInsight.template.impl

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key

class TemplateState {
  var isFinished: Boolean = false
}

object TemplateManagerImpl {
  private val TEMPLATE_STATE_KEY = Key.create<TemplateState>("TEMPLATE_STATE_KEY")

  @JvmStatic
  fun getTemplateState(editor: Editor): TemplateState? = editor.getUserData(TEMPLATE_STATE_KEY)

  /** Starts a live template in the editor; it runs until finished. */
  @JvmStatic
  fun startTemplate(editor: Editor): TemplateState = TemplateState().also { editor.putUserData(TEMPLATE_STATE_KEY, it) }
}
