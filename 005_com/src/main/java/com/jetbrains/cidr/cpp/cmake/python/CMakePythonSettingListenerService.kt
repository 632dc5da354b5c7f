/*
 * Keeps CMake in step with the Python integration: once the startup activity has created this
 * project service, it reacts to two signals by scheduling a CMake workspace reload that clears the
 * cache, then announces the change on its own Listener topic. The application-wide
 * advanced-setting subscription reacts only to the interpreter propagation setting, and only while
 * the integration is YES. The subscription to the settings service fires on every integration
 * state change and first checks for a Python SDK. Both connections are bound to the service's
 * coroutine scope, so they are dropped when that scope is cancelled.
 */
package com.jetbrains.cidr.cpp.cmake.python

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.options.advanced.AdvancedSettingsChangeListener
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.util.ThreeState
import com.intellij.util.messages.Topic
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceReloadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Service(Service.Level.PROJECT)
class CMakePythonSettingListenerService(private val project: Project, private val coroutineScope: CoroutineScope) {
  companion object {
    interface Listener {
      companion object {
        @Topic.AppLevel
        val TOPIC: Topic<Listener> = Topic(Listener::class.java, Topic.BroadcastDirection.NONE)
      }

      /**
       * Called after a reload has been scheduled, or after a state change that found no Python
       * SDK.
       */
      fun onChange()
    }
  }

  class Startup : ProjectActivity {
    // Requesting the service subscribes its listeners when the project opens.
    override suspend fun execute(project: Project) {
      project.serviceAsync<CMakePythonSettingListenerService>()
    }
  }

  init {
    val application = ApplicationManager.getApplication()

    application.messageBus.connect(coroutineScope).subscribe(AdvancedSettingsChangeListener.TOPIC, object : AdvancedSettingsChangeListener {
      override fun advancedSettingChanged(id: String, oldValue: Any, newValue: Any) {
        // Changes to any other advanced setting, or to this one while the integration is NO or
        // UNSURE, are ignored.
        if (id == "cmake.python.propagate.interpreter" &&
            CMakePythonSettingsService.getInstance(project).pythonState == ThreeState.YES) {
          // Moves the reload off the listener's calling thread onto the default dispatcher.
          coroutineScope.launch(Dispatchers.Default) {
            val workspace = CMakeWorkspace.getInstance(project)
            workspace.scheduleReload(CMakeWorkspaceReloadTask.clearCache())
            project.messageBus.syncPublisher(Listener.TOPIC).onChange()
          }
        }
      }
    })

    project.messageBus.connect(coroutineScope).subscribe(CMakePythonSettingsService.Listener.TOPIC, object : CMakePythonSettingsService.Listener {
      override fun onStateChanged(newValue: ThreeState) {
        coroutineScope.launch(Dispatchers.Default) {
          val pythonSdk = CMakePythonSdkService.getInstanceAsync(project).getPythonSdk()
          // With no Python SDK nothing is reloaded, but subscribers are still told that the state
          // changed.
          if (pythonSdk == null) {
            project.messageBus.syncPublisher(Listener.TOPIC).onChange()
            return@launch
          }

          val workspace = CMakeWorkspace.getInstanceAsync(project)
          workspace.scheduleReload(CMakeWorkspaceReloadTask.clearCache())
          project.messageBus.syncPublisher(Listener.TOPIC).onChange()
        }
      }
    })
  }
}
