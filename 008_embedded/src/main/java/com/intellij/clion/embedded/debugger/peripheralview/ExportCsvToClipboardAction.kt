/*
 * Runs the given exporter against an in-memory writer and puts all the text it wrote on the
 * clipboard as a plain-text selection.
 */
package com.intellij.clion.embedded.debugger.peripheralview

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.ide.CopyPasteManager
import com.intellij.openapi.project.DumbAwareAction

import java.awt.datatransfer.StringSelection
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

class ExportCsvToClipboardAction(private val exporter: (PrintWriter) -> Unit) :
  DumbAwareAction(EmbeddedBundle.message("svd.panel.export.csv.to.clipboard"), null, AllIcons.Actions.Copy) {

  override fun actionPerformed(e: AnActionEvent) {
    try {
      StringWriter().use { stringWriter ->
        PrintWriter(stringWriter).use { writer ->
          exporter.invoke(writer)
          // This sits inside the writer's use block and after the exporter call, so the copied
          // string holds everything the exporter wrote.
          CopyPasteManager.getInstance().setContents(StringSelection(stringWriter.toString()))
        }
      }
    }
    catch (ex: IOException) {
      // An IOException is only logged as a warning and the user is not told. Other exceptions are
      // not caught.
      Logger.getInstance(ExportCsvToClipboardAction::class.java).warn(ex)
    }
  }
}
