// Stand-in for the absent IDE host: the protocol id of an open frontend editor, as a property.
@file:JvmName("TextControlIdPropertyKt")
package com.jetbrains.rdclient.document

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdclient.editors.FrontendEditors

val Editor.textControlId: TextControlId? get() = FrontendEditors.idOf(this)
