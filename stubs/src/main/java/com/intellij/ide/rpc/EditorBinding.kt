// Stand-in for the host's API: whether a frontend editor is bound to the backend: here, when the backend knows it
// (it is open under a protocol text-control id).
@file:JvmName("EditorBindingKt")
package com.intellij.ide.rpc

import com.intellij.openapi.editor.Editor
import com.jetbrains.rdclient.editors.FrontendEditors

fun Editor.shouldBindToBackend(): Boolean = FrontendEditors.idOf(this) != null
