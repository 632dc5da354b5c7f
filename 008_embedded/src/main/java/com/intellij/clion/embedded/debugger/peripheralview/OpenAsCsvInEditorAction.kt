/*
 * Runs the given exporter into an in-memory writer and saves the text as a new scratch CSV file,
 * then opens that file in the editor with focus. The file name is built from the prefix, the run
 * profile name and the current date and time, so repeated exports get distinct files.
 */
package com.intellij.clion.embedded.debugger.peripheralview

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.icons.AllIcons
import com.intellij.ide.scratch.ScratchRootType
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.fileEditor.OpenFileDescriptor
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.io.FileUtil
import com.jetbrains.cidr.execution.debugger.CidrDebugProcess

import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Date

class OpenAsCsvInEditorAction(private val process: CidrDebugProcess,
                              private val filenamePrefix: String,
                              private val exporter: (PrintWriter) -> Unit) :
  DumbAwareAction(EmbeddedBundle.message("svd.panel.open.csv.editor"), null, AllIcons.ToolbarDecorator.Export) {

  override fun actionPerformed(e: AnActionEvent) {
    val runProfile = process.session.runProfile
    // The format gives prefix-profile-date-time. %3$tT reuses the same Date argument for the time.
    // With no run profile the profile part and its dash are omitted. .csv is appended after
    // sanitizing.
    val fileName = FileUtil.sanitizeFileName(
      "%s-%s%tF-%3\$tT".format(filenamePrefix, runProfile?.let { "${it.name}-" } ?: "", Date()), false) + ".csv"
    val project = process.project
    try {
      StringWriter().use { stringWriter ->
        PrintWriter(stringWriter).use { writer ->
          exporter.invoke(writer)
          // createScratchFile can return null, and in that case nothing is opened.
          ScratchRootType.getInstance().createScratchFile(project, fileName, null, stringWriter.toString())
            ?.let { OpenFileDescriptor(project, it).navigate(true) }
        }
      }
    }
    catch (ex: IOException) {
      // An IOException is only logged as a warning. No scratch file is opened and the user gets no
      // message.
      Logger.getInstance(OpenAsCsvInEditorAction::class.java).warn(ex)
    }
  }
}
