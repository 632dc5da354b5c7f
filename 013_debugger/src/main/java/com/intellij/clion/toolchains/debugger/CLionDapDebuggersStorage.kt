/*
 * Application-level service that persists the DAP debugger list per OS and hands out copies of it.
 * Readers take a snapshot or a plain list under the read lock. Save replaces the whole list with
 * copies from the new state under the write lock, then publishes debuggersUpdated on the toolchain
 * debugger topic. The extension functions edit a state object in place and raise its modification
 * count after each change, so persistence sees it as changed.
 */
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
import com.intellij.util.text.UniqueNameGenerator
import java.util.UUID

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
   * Returns a deep copy that callers can edit with the extension functions below and hand back to
   * save without altering the stored list meanwhile.
   */
  fun getSnapshot(): CLionDapDebuggersState = myLock.read { state.copy() }

  fun save(newState: CLionDapDebuggersState) {
    myLock.write {
      state.apply(newState)
    }
    // Listeners are notified only after the write lock is released and the new list is in place.
    notifyDebuggersUpdated()
  }

  fun getDebuggers(): List<CLionDapDebuggerSettings> = myLock.read { state.debuggers.toList() }

  private fun notifyDebuggersUpdated() {
    ApplicationManager.getApplication().messageBus.syncPublisher(CLionToolchainDebuggerProvider.TOPIC).debuggersUpdated()
  }
}

/**
 * Builds a debugger with init, gives it a random UUID not already used and a name not among
 * existing names, appends it and returns it.
 */
fun CLionDapDebuggersState.createDebugger(init: CLionDapDebuggerSettings.() -> Unit = {}): CLionDapDebuggerSettings {
  val existingIds = debuggers.map { it.id }.toSet()
  val existingNames = debuggers.map { it.name }.toSet()

  var id = UUID.randomUUID().toString()
  while (existingIds.contains(id)) {
    id = UUID.randomUUID().toString()
  }

  val debugger = CLionDapDebuggerSettings().apply(init)

  // Drop trailing digits and whitespace so the unique name generator appends a fresh number
  val preferredName = debugger.name?.let { trimTrailingNumbers(it) }?.takeIf { it.isNotEmpty() } ?: "DAP Debugger"
  // Example: "lldb-dap 2" is trimmed to "lldb-dap", so the generator gets the prefix "lldb-dap ";
  // a name made only of digits and spaces falls back to the default.
  val name: String = UniqueNameGenerator.generateUniqueName("$preferredName ", existingNames)

  debugger.id = id
  debugger.name = name
  debuggers += debugger

  intIncrementModificationCount()

  return debugger
}

fun CLionDapDebuggersState.createDebugger(settings: CLionDapDebuggerSettings): CLionDapDebuggerSettings =
  createDebugger { copyFrom(settings) }

/**
 * Removes every debugger with the given id, where a null id matches debuggers without one; the
 * count rises even when nothing is removed.
 */
fun CLionDapDebuggersState.deleteDebugger(id: String?) {
  debuggers.removeIf { it.id == id }
  intIncrementModificationCount()
}

/**
 * Copies the given settings into the stored debugger with the same id; if none matches, only the
 * modification count changes.
 */
fun CLionDapDebuggersState.updateDebugger(debugger: CLionDapDebuggerSettings) {
  debuggers.find { it.id == debugger.id }?.copyFrom(debugger)
  intIncrementModificationCount()
}

fun CLionDapDebuggersState.copy(): CLionDapDebuggersState =
  CLionDapDebuggersState().also { result -> debuggers.forEach { result.debuggers += it.copy() } }

/**
 * Replaces the list with copies of the other state's debuggers, so later edits to that state do
 * not reach this one.
 */
fun CLionDapDebuggersState.apply(state: CLionDapDebuggersState) {
  debuggers.clear()
  state.debuggers.forEach { debuggers += it.copy() }
  intIncrementModificationCount()
}

fun CLionDapDebuggerSettings.copy(): CLionDapDebuggerSettings = CLionDapDebuggerSettings().also { it.copyFrom(this) }

/**
 * Strips trailing digits and whitespace, so "gdb 12 3" becomes "gdb" and an all-digit string
 * becomes empty.
 */
fun trimTrailingNumbers(s: String): String = s.trimEnd { it.isDigit() || it.isWhitespace() }
