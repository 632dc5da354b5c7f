package com.jetbrains.rdclient.editorActions.cwm

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.extensions.ExtensionPointName

/** Further conditions a typed character must meet to go to the backend. */
interface FrontendAsyncRawTypedHandlerPolicy {
  fun isAvailable(editor: Editor, charTyped: Char, dataContext: DataContext): Boolean

  companion object {
    val EP: ExtensionPointName<FrontendAsyncRawTypedHandlerPolicy> = ExtensionPointName.create("com.jetbrains.rdclient.frontendAsyncRawTypedHandlerPolicy")
  }
}
