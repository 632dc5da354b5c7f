/*
 * Opens a PSI element in an editor and selects its whole text range; a null element or one that
 * opens no editor is ignored.
 */
package com.jetbrains.cidr.cpp.cmake.actions.generate

import com.intellij.ide.util.EditorHelper
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.ScrollType
import com.intellij.psi.PsiElement

fun selectElement(element: PsiElement?) {
    if (element == null) {
        return
    }
    val editor = EditorHelper.openInEditor(element)
    if (editor != null) {
        selectRange(editor, element.textRange.startOffset, element.textRange.endOffset)
    }
}

fun selectRange(editor: Editor, startOffset: Int, endOffset: Int) {
    // The caret goes to the start first, so scrollToCaret brings the start of the range into view.
    editor.caretModel.moveToOffset(startOffset)
    editor.selectionModel.setSelection(startOffset, endOffset)
    editor.scrollingModel.scrollToCaret(ScrollType.MAKE_VISIBLE)
}
