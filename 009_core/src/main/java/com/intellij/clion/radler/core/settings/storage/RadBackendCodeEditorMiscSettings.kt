/*
 * Persists per-project backend code-editor misc settings straight from the project protocol's
 * settings model, without keeping its own copy. The workspace file is the current storage.
 * misc.xml is listed as deprecated, so the platform can still read older data from it.
 */
package com.intellij.clion.radler.core.settings.storage

import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.State
import com.intellij.openapi.components.Storage
import com.intellij.openapi.components.StoragePathMacros
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.settingsModel
import com.jetbrains.rider.protocol.getProtocolHostOrFirstExistentForDefault
import com.jetbrains.rider.settings.RiderBackendSettingsSerializer
import org.jdom.Element

@Service(Service.Level.PROJECT)
@State(
  name = "BackendCodeEditorMiscSettings",
  storages = [
    Storage("misc.xml", deprecated = true),
    Storage(StoragePathMacros.WORKSPACE_FILE)
  ]
)
internal class RadBackendCodeEditorMiscSettings(private val project: Project)
  : RadSettingsBase(SettingsKind.Other), PersistentStateComponent<Element> {

  /**
   * Lazy, so the protocol host is looked up on the first getState or loadState call, not when the
   * service is created.
   */
  private val settingsModel by lazy { getProtocolHostOrFirstExistentForDefault(project).protocol.settingsModel }

  companion object {
    fun getInstance(project: Project): RadBackendCodeEditorMiscSettings = project.service()

    suspend fun getInstanceAsync(project: Project): RadBackendCodeEditorMiscSettings {
      return (project as ComponentManagerEx).getServiceAsync(RadBackendCodeEditorMiscSettings::class.java)
    }
  }

  override fun getState(): Element {
    // Saves the live contents of the model's low-priority storage at save time.
    return writeSettings("BackendCodeEditorMiscSettings", settingsModel.lowPriorityProtocolStorage)
  }

  override fun loadState(state: Element) {
    // Loaded values are written directly into the model storage, so they reach the protocol model
    // without an intermediate map.
    RiderBackendSettingsSerializer.readSettingsFromElement(settingsModel.lowPriorityProtocolStorage, state)
  }
}
