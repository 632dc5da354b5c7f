// Stand-in for the absent IDE host: the protocol id of an open frontend editor.
@file:JvmName("TextControlIdsKt")
package com.jetbrains.rdclient.document

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdclient.editors.FrontendEditors

fun Editor.getTextControlId(): TextControlId? = FrontendEditors.idOf(this)
