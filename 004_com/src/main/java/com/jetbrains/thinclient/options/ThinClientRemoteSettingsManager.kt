package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import java.util.WeakHashMap
import javax.swing.JComponent

/** Marks the settings pages the backend provides. */
interface RemoteConfigurableMarker

/**
 * The components of remote settings pages kept for direct transfer, newest first and at most [capacity] of them;
 * a component pushed out of the cache has its eviction action run (its page may then dispose it).
 */
class DirectTransferComponentsCache(private val capacity: Int = 8) {
  private val entries = ArrayDeque<Pair<JComponent, () -> Unit>>()

  @Synchronized
  fun putAsFirst(component: JComponent, onEvicted: () -> Unit) {
    entries.removeAll { it.first === component }
    entries.addFirst(component to onEvicted)
    while (entries.size > capacity) {
      val (_, evicted) = entries.removeLast()
      evicted()
    }
  }

  @Synchronized
  fun remove(component: JComponent) {
    entries.removeAll { it.first === component }
  }

  @Synchronized
  operator fun contains(component: JComponent): Boolean = entries.any { it.first === component }
}

/** A session's remote settings: disposed with the session; one direct-transfer cache per project (or for the application). */
class ThinClientRemoteSettingsManager : Disposable {
  private val caches = HashMap<Project?, DirectTransferComponentsCache>()

  @Synchronized
  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    caches.getOrPut(project) { DirectTransferComponentsCache() }

  override fun dispose() {}

  companion object {
    private val managers = WeakHashMap<ClientAppSession, ThinClientRemoteSettingsManager>()

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager =
      synchronized(managers) { managers.getOrPut(session) { ThinClientRemoteSettingsManager() } }
  }
}

/** The session's remote settings pages by id, as the settings dialog groups them: none are grouped here. */
class ThinClientRemoteSettingsConfigurationGroupsHelper {
  fun getConfigurableFromId(project: Project?, id: String): Configurable? = null

  companion object {
    private val helpers = WeakHashMap<ClientAppSession, ThinClientRemoteSettingsConfigurationGroupsHelper>()

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      synchronized(helpers) { helpers.getOrPut(session) { ThinClientRemoteSettingsConfigurationGroupsHelper() } }
  }
}
