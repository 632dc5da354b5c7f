// Stand-in for the absent IDE host: the token that lets a request reset a file editor's undo history.
@file:JvmName("ResetUndoHistoryKt")
package com.jetbrains.rdclient.requests

import com.intellij.openapi.command.impl.ResetUndoHistoryToken
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project

fun createResetUndoHistoryToken(project: Project?, editor: FileEditor?): ResetUndoHistoryToken? = ResetUndoHistoryToken()

fun com.intellij.openapi.editor.Editor.createResetUndoHistoryToken(): ResetUndoHistoryToken? = createResetUndoHistoryToken(project, null)
