// Stand-in for the absent IDE host: the backend's context of each open C/C++ editor: the resolve configuration and
// language it is analysed in.
@file:JvmName("RadEditorContextModelKt")
package com.jetbrains.rider.model

import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rider.projectView.Solution

enum class RadLanguageKind { C, Cpp, CUDA }

abstract class EditorContextBase

/** configName: null while the backend works it out, empty when the file has no configuration. */
class CppFileContext(val configName: String?, val language: RadLanguageKind) : EditorContextBase()

class RadEditorContextModel {
  val editorToRoot = RdMap<TextControlId, EditorContextBase>()
}

val Solution.radEditorContextModel: RadEditorContextModel
  get() = getOrCreateExtension(RadEditorContextModel::class.java) { RadEditorContextModel() }
