package com.intellij.clion.radler.core.protocol

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.protocol.SolutionExtListener
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rider.model.RadCacheStateModel
import com.jetbrains.rider.model.RadMeasurements
import java.util.concurrent.atomic.AtomicBoolean

/** What the backend last told of its symbol cache. */
@Service(Service.Level.PROJECT)
class RadCacheState {
  private val cacheReady = AtomicBoolean(false)
  private val symbolsLoaded = AtomicBoolean(false)

  @Volatile
  var measurements: RadMeasurements? = null
    private set

  val isReady: Boolean
    get() = cacheReady.get() && symbolsLoaded.get()

  class RadCacheStateExtListener : SolutionExtListener<RadCacheStateModel> {
    override fun extensionCreated(lifetime: Lifetime, session: ClientProjectSession, model: RadCacheStateModel) {
      val state = getInstance(session.project)
      model.cacheReady.advise(lifetime, RadCacheStateRadCacheStateExtListenerExtensionCreatedClosure(state.cacheReady))
      model.symbolsLoaded.advise(lifetime, RadCacheStateRadCacheStateExtListenerExtensionCreatedClosure2(state.symbolsLoaded))
      model.measurements.advise(lifetime) { state.measurements = it }
    }
  }

  companion object {
    fun getInstance(project: Project): RadCacheState = project.service()
  }
}
