// Stand-in for the absent IDE host: the debug text of an editor id.
@file:JvmName("TextControlIdKt")
package com.jetbrains.rd.ide.editor

import com.jetbrains.rd.ide.model.TextControlId

fun TextControlId.toDebugString(): String = "${documentId.name}#$editorId@$clientId"
