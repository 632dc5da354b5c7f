/*
 * Keeps application-wide backend code-editor settings in a synchronized observable map persisted
 * to editor.xml. Once initializeComponent runs, every settings model added to settingsModels is
 * bridged both ways with that map for as long as it stays in the set. The map is also advised for
 * each protocol host, which launches EDT work with the host and this service. getState and
 * loadState serialize the map itself, not any model's storage.
 */
package com.intellij.clion.radler.core.settings.storage

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.SettingsCategory
import com.intellij.openapi.components.State
import com.intellij.openapi.components.Storage
import com.intellij.openapi.components.service
import com.intellij.util.application
import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rd.ide.model.KeyPathComponents
import com.jetbrains.rd.ide.model.NullValue
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rd.ide.model.SettingsModel
import com.jetbrains.rd.util.collections.SynchronizedMap
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.ViewableSet
import com.jetbrains.rider.protocol.protocolManager
import com.jetbrains.rider.settings.RiderBackendSettingsSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jdom.Element

@Service(Service.Level.APP)
@State(
  name = "BackendCodeEditorApplicationSettings",
  storages = [Storage("editor.xml")],
  category = SettingsCategory.CODE
)
internal class RadBackendCodeEditorApplicationSettings(private val scope: CoroutineScope)
  : RadSettingsBase(SettingsKind.Application), PersistentStateComponent<Element> {

  /**
   * Adding a model here starts its two-way bridge, and removing it ends the bridge through the
   * model lifetime passed to view.
   */
  val settingsModels = ViewableSet<SettingsModel>()
  /**
   * Backed by a SynchronizedMap, so it can be read and written from more than one thread.
   */
  private val applicationSettings = ViewableMap<KeyPathComponents, PredefinedValue>(SynchronizedMap())

  companion object {
    fun getInstance(): RadBackendCodeEditorApplicationSettings = service()

    suspend fun getInstanceAsync(): RadBackendCodeEditorApplicationSettings {
      return (ApplicationManager.getApplication() as ComponentManagerEx).getServiceAsync(RadBackendCodeEditorApplicationSettings::class.java)
    }
  }

  private fun setupSubscriptions() {
    // Runs once per model in the set; both subscriptions below end when that model's lifetime
    // ends.
    settingsModels.view(serviceLifetime) { modelLifetime, settingsModel ->
      applicationSettings.advise(modelLifetime) {
        // skip changes that originate locally in the protocol storage
        if ((settingsModel.lowPriorityProtocolStorage as RdMap<*, *>).isLocalChange) {
          return@advise
        }
        // A removal has no new value, so it is written as NullValue instead of being dropped.
        settingsModel.lowPriorityProtocolStorage[it.key] = it.newValueOpt ?: NullValue()
      }

      // In the reverse direction, only keys accepted by shouldHandleSetting are copied back.
      // Writing into applicationSettings fires the advise above for every registered model.
      settingsModel.lowPriorityProtocolStorage.advise(modelLifetime) {
        if (shouldHandleSetting(it.key)) {
          applicationSettings[it.key] = it.newValueOpt ?: NullValue()
        }
      }
    }
  }

  /**
   * This adds a new view each time it is called, so calling it twice would bridge every model
   * twice.
   */
  fun initializeComponent() {
    setupSubscriptions()
    application.protocolManager.protocolHosts.advise(serviceLifetime) {
      // Each host event launches its own coroutine on the EDT with the host and this service.
      scope.launch(Dispatchers.EDT, block = RadBackendCodeEditorApplicationSettingsInitializeComponentClosure1x1(it, this))
    }
  }

  override fun getState(): Element {
    // The root name matches the @State name, so saved data round-trips through loadState.
    return writeSettings("BackendCodeEditorApplicationSettings", applicationSettings)
  }

  override fun loadState(state: Element) {
    // Loaded entries go into the shared map, and the advise in setupSubscriptions passes them on
    // to registered models.
    RiderBackendSettingsSerializer.readSettingsFromElement(applicationSettings, state)
  }

  internal fun cleanSettingsByKeys(filter: (String) -> Boolean) {
    // The filter receives key strings and decides which entries the serializer clears from the
    // application map.
    RiderBackendSettingsSerializer.cleanSettingsByKeys(applicationSettings, filter)
  }
}
