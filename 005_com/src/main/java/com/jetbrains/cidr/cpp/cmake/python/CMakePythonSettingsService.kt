/*
 * Stores one persisted three-state flag per project for the CMake Python integration, saved under
 * "CMakePythonSetting". Reads and writes go through a private lock. A write that actually changes
 * the value publishes onStateChanged on the project bus while still holding the lock, and a usage
 * event is logged after the lock is released. At initialization a compare-and-set switches newer
 * and default projects from UNSURE to YES, so a stored YES or NO is never overwritten.
 */
package com.jetbrains.cidr.cpp.cmake.python

import com.intellij.openapi.components.BaseState
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.SimplePersistentStateComponent
import com.intellij.openapi.components.State
import com.intellij.openapi.components.service
import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Version
import com.intellij.util.ThreeState
import com.intellij.util.messages.Topic
import com.jetbrains.cidr.CidrProjectApplicationVersion

@Service(Service.Level.PROJECT)
@State(name = "CMakePythonSetting")
class CMakePythonSettingsService(val project: Project) :
  SimplePersistentStateComponent<CMakePythonSettingsService.State>(State()) {
  interface Listener {
    companion object {
      val TOPIC: Topic<Listener> = Topic.create("CMakePythonSettingsService topic", Listener::class.java)
    }

    fun onStateChanged(newValue: ThreeState)
  }

  companion object {
    fun getInstance(project: Project): CMakePythonSettingsService = project.service<CMakePythonSettingsService>()

    suspend fun getInstanceAsync(project: Project): CMakePythonSettingsService = project.serviceAsync()

    private val PROJECT_VERSION_PYTHON_INTEGRATION_CREATE = Version(2024, 1, 1)
  }

  /**
   * Read without taking the lock; UNSURE means no decision has been stored yet.
   */
  val isUndefined: Boolean
    get() = state.pythonIntegrationState == ThreeState.UNSURE

  private val lock = Any()

  var pythonState: ThreeState
    get() = synchronized(lock) {
      state.pythonIntegrationState
    }
    set(value) {
      // Listeners run inside the lock, so a listener that writes this property on another thread
      // would wait here.
      synchronized(lock) {
        if (state.pythonIntegrationState != value) {
          state.pythonIntegrationState = value
          project.messageBus.syncPublisher(Listener.TOPIC).onStateChanged(value)
        }
      }
      // Logged on every assignment, including one that leaves the value unchanged.
      CMakePythonUsagesCollector.pythonStateSetInCMakePythonSettings.log(project, value)
    }


  /**
   * Compare-and-set: for example, if the stored value is UNSURE then (UNSURE, YES) stores YES and
   * notifies, while a stored NO is left as it is and nothing is published or logged.
   */
  internal fun testAndSetPythonState(expected: ThreeState, newValue: ThreeState) {
    val set = synchronized(lock) {
      if (state.pythonIntegrationState == expected) {
        state.pythonIntegrationState = newValue
        project.messageBus.syncPublisher(Listener.TOPIC).onStateChanged(newValue)
        true
      } else {
        false
      }
    }

    if (set) {
      CMakePythonUsagesCollector.pythonStateSetInCMakePythonSettings.log(project, newValue)
    }
  }

  override fun initializeComponent() {
    super.initializeComponent()

    // A project counts as new when it was created after the version held in
    // PROJECT_VERSION_PYTHON_INTEGRATION_CREATE.
    val isNewVersion = CidrProjectApplicationVersion.getInstance(project).isProjectCreatedAfterVersion(PROJECT_VERSION_PYTHON_INTEGRATION_CREATE)
    if (isNewVersion || project.isDefault) {
      // newer and default projects get the integration enabled unless it has already been decided
      testAndSetPythonState(ThreeState.UNSURE, ThreeState.YES)
    }
  }

  class State : BaseState() {
    /**
     * Starts as UNSURE until a value is set or loaded from storage.
     */
    var pythonIntegrationState by enum(ThreeState.UNSURE)
  }
}
