package com.intellij.clion.toolchains.debugger

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.RoamingType
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.SimplePersistentStateComponent
import com.intellij.openapi.components.State
import com.intellij.openapi.components.Storage
import com.intellij.openapi.components.service
import com.jetbrains.cidr.cpp.toolchains.CLionToolchainDebuggerProvider
import org.jetbrains.annotations.ApiStatus
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.jvm.JvmStatic

@Service
@State(name = "CLion DAP Debuggers", storages = [Storage("clionDapDebuggers.xml", roamingType = RoamingType.PER_OS)])
@ApiStatus.Internal
@ApiStatus.Experimental
class CLionDapDebuggersStorage : SimplePersistentStateComponent<CLionDapDebuggersState>(CLionDapDebuggersState()) {
  companion object {
    @JvmStatic
    fun getInstance(): CLionDapDebuggersStorage = service()
  }

  private val myLock = ReentrantReadWriteLock()

  /**
   * The copy is taken under the read lock, so callers get a state detached from later saves.
   */
  fun getSnapshot(): CLionDapDebuggersState = myLock.read { state.copy() }

  fun save(newState: CLionDapDebuggersState) {
    // The new state is applied under the write lock so readers never observe a partial update.
    myLock.write {
      state.apply(newState)
    }
    // Listeners are notified after the lock is released, so handlers that read debuggers back do
    // not block on it.
    notifyDebuggersUpdated()
  }

  /**
   * A list copy is returned so callers iterate without holding the lock.
   */
  fun getDebuggers(): List<CLionDapDebuggerSettings> = myLock.read { state.debuggers.toList() }

  private fun notifyDebuggersUpdated() {
    ApplicationManager.getApplication().messageBus.syncPublisher(CLionToolchainDebuggerProvider.TOPIC).debuggersUpdated()
  }
}
