// Stand-in for the host's API: a provider of extra log files the IDE collects for a log upload.
package com.intellij.ide.logsUploader

import com.intellij.openapi.project.Project
import java.nio.file.Path

/** A named group of log files or directories in an upload. */
data class LogsEntry(val entryName: String, val files: List<Path>)

interface LogProvider {
  fun getAdditionalLogFiles(project: Project?): List<LogsEntry>
}
