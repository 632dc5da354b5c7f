package com.jetbrains.thinclient.connect

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import host.Main
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ConnectStateMachineTest {
  @Test
  fun theMachineReconnectsAfterARefusedAttemptUntilTheAppLeavesTheForeground() {
    assertEquals("""
      attempt 1 (server up): connecting
      attempt 1: connected over Wire(localhost:PORT, ping 1000 ms), wire lifetime alive: true
      attempt 2 (server down): connecting
      attempt 2: error
      attempt 3 (server up): connecting
      attempt 3: connected over Wire(localhost:PORT, ping 1000 ms), wire lifetime alive: true
      loop stopped (application in background) after 3 attempts; cancel button visible: true
    """.trimIndent(), Main.run("thin-connect", "up", "down", "up").toString())
  }

  @Test
  fun aCancelAfterTheLoopEndedReportsNoErrorOfThePastAttempts() = runBlocking {
    val port = java.net.ServerSocket(0).use { it.localPort }
    val appState = MutableStateFlow<AppState>(ApplicationInForeground)
    val window = ConnectionProgressWindow()
    val attempts = AtomicInteger()
    val errors = AtomicInteger()
    val machine = ConnectStateMachine("localhost:$port", { _, _ -> }, { attempts.incrementAndGet() }, {
      if (errors.incrementAndGet() == 2) appState.value = ApplicationInBackground
    })
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val parent = LifetimeDefinition()
    try {
      machine.start(parent, scope, appState, window, SecureWirePinHandler())
      withTimeout(10_000) { scope.coroutineContext.job.children.forEach { it.join() } }
      window.buttonWindowLifetimeCancellationReason.set("cancelled")
      assertEquals("2 attempts, 2 errors", "${attempts.get()} attempts, ${errors.get()} errors")
    }
    finally {
      parent.terminate()
      scope.cancel()
    }
  }

  @Test
  fun theLoopStopsWhenItsScopeIsCancelledInTheForeground() = runBlocking {
    val port = java.net.ServerSocket(0).use { it.localPort }
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val attempts = AtomicInteger()
    val machine = ConnectStateMachine("localhost:$port", { _, _ -> }, {
      if (attempts.incrementAndGet() == 2) scope.cancel()
    }, {})
    val parent = LifetimeDefinition()
    try {
      machine.start(parent, scope, MutableStateFlow(ApplicationInForeground), ConnectionProgressWindow(), SecureWirePinHandler())
      withTimeout(10_000) { scope.coroutineContext.job.children.forEach { it.join() } }
      assertEquals(2, attempts.get())
    }
    finally {
      parent.terminate()
      scope.cancel()
    }
  }
}
