// Stand-in for the absent IDE host: the document of a file, as an extension.
package com.intellij.openapi.vfs

import com.intellij.openapi.editor.Document
import com.intellij.openapi.fileEditor.FileDocumentManager

fun VirtualFile.findDocument(): Document? = FileDocumentManager.getInstance().getDocument(this)
