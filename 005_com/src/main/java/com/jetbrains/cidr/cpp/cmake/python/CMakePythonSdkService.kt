/*
 * Tracks the Python interpreter of local modules and reloads CMake when a module's interpreter
 * changes. The project service caches the last SDK it saw: getPythonSdk refreshes that cache by
 * scanning modules, and the facet listener registered in init compares each facet's SDK against
 * it. A differing, non-remote SDK updates the cache. A cache-clearing reload is scheduled and
 * Listener.TOPIC fires only if the advanced setting is on, the project is an initialized plain
 * CMake project and Python state is YES. Startup only creates the service, so the listener is
 * subscribed when the project opens.
 */
package com.jetbrains.cidr.cpp.cmake.python

import com.intellij.facet.Facet
import com.intellij.facet.FacetManager
import com.intellij.facet.FacetManagerListener
import com.intellij.openapi.application.readAction
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.advanced.AdvancedSettings
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectUtil
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.util.Ref
import com.intellij.util.ThreeState
import com.intellij.util.messages.Topic
import com.jetbrains.cidr.cpp.cmake.flavor.plain.isInitializedPlainCMakeProject
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceReloadTask
import com.jetbrains.python.sdk.PythonSdkType
import com.jetbrains.python.sdk.legacy.PythonSdkUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Service(Service.Level.PROJECT)
class CMakePythonSdkService(
  val project: Project,
  val coroutineScope: CoroutineScope
) {

  /**
   * The Ref lets a null SDK be cached as a known "no interpreter"; the listener checks
   * isInitialized because facets can change before getPythonSdk has ever run.
   */
  private lateinit var lastPythonSdk: Ref<Sdk>

  suspend fun getPythonSdk(): Sdk? {
    // Overwriting the cache here means a later facet event reporting this same SDK is ignored.
    lastPythonSdk = Ref.create(findLocalPythonSdk(project))
    return lastPythonSdk.get()
  }

  class Startup : ProjectActivity {
    override suspend fun execute(project: Project) {
      // Obtaining the instance runs init, which subscribes the facet listener.
      getInstance(project)
    }
  }

  companion object {
    private val LOG = Logger.getInstance(CMakePythonSdkService::class.java)

    private suspend fun findLocalPythonSdk(project: Project): Sdk? {
      return readAction {
        for (module in ProjectUtil.getModules(project)) {
          if (module.isLoaded) {
            val sdk = PythonSdkUtil.findPythonSdk(module)
            // Remote SDKs and SDKs of other types are skipped; the first loaded module in module
            // order with a match wins.
            if (sdk != null && !PythonSdkUtil.isRemote(sdk) && sdk.sdkType is PythonSdkType) {
              LOG.info("Found Python SDK: ${sdk.name}")
              return@readAction sdk
            }
          }
        }
        LOG.info("No Python SDK found")
        null
      }
    }

    fun getInstance(project: Project): CMakePythonSdkService {
      return project.service<CMakePythonSdkService>()
    }

    suspend fun getInstanceAsync(project: Project): CMakePythonSdkService {
      return project.serviceAsync<CMakePythonSdkService>()
    }

    fun interface Listener {
      fun onChange()

      companion object {
        @Topic.AppLevel
        val TOPIC: Topic<Listener> = Topic(Listener::class.java, Topic.BroadcastDirection.NONE)
      }
    }
  }

  init {
    with(project.messageBus.connect()) {
      subscribe(FacetManager.FACETS_TOPIC, object : FacetManagerListener {
        override fun facetConfigurationChanged(facet: Facet<*>) {
          // Work runs in the service's scope off the event thread, and the SDK lookup needs a read
          // action.
          coroutineScope.launch(Dispatchers.Default) {
            val sdk = readAction {
              PythonSdkUtil.findPythonSdk(facet.module)
            }

            if (::lastPythonSdk.isInitialized && sdk == lastPythonSdk.get()) {
              return@launch
            }

            if (PythonSdkUtil.isRemote(sdk)) {
              return@launch
            }

            // The cache is updated before the setting and project checks, so an SDK seen while
            // propagation is off will not trigger a reload later.
            lastPythonSdk = Ref.create(sdk)
            if (!AdvancedSettings.getBoolean("cmake.python.propagate.interpreter")) {
              return@launch
            }

            if (!isInitializedPlainCMakeProject(project)) {
              return@launch
            }

            val pythonSettingsService = CMakePythonSettingsService.getInstanceAsync(project)
            // Both NO and UNSURE states skip the reload.
            if (pythonSettingsService.pythonState != ThreeState.YES) {
              return@launch
            }

            LOG.info("Scheduling reload CMake after Python interpreter change")
            val workspace = CMakeWorkspace.getInstanceAsync(project)
            workspace.scheduleReload(CMakeWorkspaceReloadTask.clearCache())
            project.messageBus.syncPublisher(Listener.TOPIC).onChange()
          }
        }
      })
    }
  }
}
