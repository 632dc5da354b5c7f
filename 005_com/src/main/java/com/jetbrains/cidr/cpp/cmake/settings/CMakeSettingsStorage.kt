/*
 * Persists a project's CMake settings as an XML element for one storage location, converting
 * between Element and CMakeSettings.State. Reads and writes of cmakeState run under the
 * CMakeSettings storage lock when that service already exists. After loading, that service is told
 * about the old and new state.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.openapi.components.serviceIfCreated
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.CMakeSettings
import com.jetbrains.cidr.cpp.cmake.workspace.FutureStorageService
import org.jdom.Element

sealed class CMakeSettingsStorage(val project: Project, val location: CMakeSettings.State.Location) :
  FutureStorageService<Void>(), PersistentStateComponent<Element> {

  var cmakeState: CMakeSettings.State? = null

  override fun getState(): Element? {
    return tryLockStorage {
      // In the default project, a state whose location matches DEFAULT is saved as an empty
      // element.
      if (project.isDefault && cmakeState?.equalsLocation(CMakeSettings.State.DEFAULT) == true) return Element("state")
      cmakeState?.toElement()
    }
  }

  override fun loadState(state: Element) {
    val oldState = cmakeState
    var newState: CMakeSettings.State? = null
    tryLockStorage {
      // An element with no attributes or children clears the state to null.
      newState = if (state.attributes.isEmpty() && state.children.isEmpty()) null else state.toState(location)
      cmakeState = newState
    }
    notifyStorageUpdated(oldState, newState)
  }

  // Holds the settings storage lock only when the settings service already exists
  private inline fun <R> tryLockStorage(block: () -> R): R {
    val settings = project.serviceIfCreated<CMakeSettings>()
    if (settings != null) {
      return synchronized(settings.storageLock, block)
    }
    return block()
  }

  private fun notifyStorageUpdated(oldState: CMakeSettings.State?, newState: CMakeSettings.State?) {
    project.serviceIfCreated<CMakeSettings>()?.storageUpdated(oldState, newState)
  }
}
