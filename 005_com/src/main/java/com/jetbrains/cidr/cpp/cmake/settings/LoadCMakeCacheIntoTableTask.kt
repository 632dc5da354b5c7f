/*
 * Background task that reads the CMake cache of the named profile's configuration from the
 * workspace model and turns it into table rows. run builds the list off the UI thread; the
 * platform then calls onSuccess(), which passes the stored list to the abstract
 * onSuccess(valuesList). If no configuration matches, the list is empty. The task cannot be
 * cancelled.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.progress.Task
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace

abstract class LoadCMakeCacheIntoTableTask(project: Project, private val profileName: String) :
  Task.Backgroundable(project, CMakeBundle.message("progress.title.reading.cmakecache.txt"), false) {

  /**
   * Written in run and read in onSuccess; volatile makes the write visible across threads. Because
   * it is lateinit, onSuccess must follow a run that completed.
   */
  @Volatile
  private lateinit var valuesList: List<TableCMakeVariable>

  override fun run(indicator: ProgressIndicator) {
    val internalConfigData = CMakeWorkspace.getInstance(getProject()).modelConfigurationData.firstOrNull { it.configName == profileName }

    val filteredValuesList = internalConfigData?.let {
      val cache = it.cacheConfigurator
      cache.getValues().map { variable ->
        val isAdvanced = cache.findVariable(variable.name + "-ADVANCED")
        TableCMakeVariable(variable, false, isAdvanced = isAdvanced?.value == "1")
      }
    } ?: emptyList()

    valuesList = filteredValuesList
  }

  abstract fun onSuccess(valuesList: List<TableCMakeVariable>)

  override fun onSuccess() {
    onSuccess(valuesList)
  }
}
