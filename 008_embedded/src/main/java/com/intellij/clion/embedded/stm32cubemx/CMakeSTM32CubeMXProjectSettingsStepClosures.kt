package com.intellij.clion.embedded.stm32cubemx

import com.intellij.clion.embedded.execution.EmbeddedSettingsState
import com.intellij.clion.embedded.execution.validateStm32CubeClt
import com.intellij.clion.embedded.execution.validateStm32CubeMx
import com.intellij.execution.process.ProcessEvent
import com.intellij.execution.process.ProcessListener
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.MutablePropertyReference0Impl
import java.io.File

// Whether the STM32CubeMX set in the settings is an executable
internal class CMakeSTM32CubeMXProjectSettingsStepIsCubeMxValidClosure2 : suspend (CoroutineScope) -> Boolean {
  override suspend fun invoke(scope: CoroutineScope): Boolean =
    validateStm32CubeMx(EmbeddedSettingsState.getInstance().stm32CubeMXLocation).isOk
}

// Whether the STM32CubeCLT set in the settings is a CubeCLT directory
internal class CMakeSTM32CubeMXProjectSettingsStepIsCubeCltValidClosure2 : suspend (CoroutineScope) -> Boolean {
  override suspend fun invoke(scope: CoroutineScope): Boolean =
    validateStm32CubeClt(EmbeddedSettingsState.getInstance().stm32CubeCLTLocation).isOk
}

// Whether the project directory holds an STM32CubeMX project file (*.ioc), as CubeMXManager looks for it
internal class CMakeSTM32CubeMXProjectSettingsStepValidateIOCClosure2(private val baseDirPath: String) : suspend (CoroutineScope) -> Boolean {
  override suspend fun invoke(scope: CoroutineScope): Boolean =
    baseDirPath.isNotEmpty() && File(baseDirPath).listFiles { f -> f.isFile && f.extension.equals("ioc", true) }?.isNotEmpty() == true
}

// Checks the tools and the project file for the location typed, setting the step's warning flags
internal class CMakeSTM32CubeMXProjectSettingsStepCreatePanelClosure1x2x1x1(
  private val step: CMakeSTM32CubeMXProjectSettingsStep<*>,
  private val newPath: String
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    step.stm32CubeMXDetected.set(step.isCubeMxValid())
    step.iocFound.set(step.validateIOC(newPath))
    step.cltFound.set(step.isCubeCltValid())
  }
}

// Bound mutable reference to EmbeddedSettingsState.stm32CubeMXLocation
internal class CMakeSTM32CubeMXProjectSettingsStepCreatePanelClosure1x2x1x2(receiver: Any?) : MutablePropertyReference0Impl(
  receiver, EmbeddedSettingsState::class.java, "stm32CubeMXLocation", "getStm32CubeMXLocation()Ljava/lang/String;", 0
) {
  override fun get(): Any? = (receiver as EmbeddedSettingsState).stm32CubeMXLocation

  override fun set(value: Any?) {
    (receiver as EmbeddedSettingsState).stm32CubeMXLocation = value as String
  }
}

// Bound mutable reference to EmbeddedSettingsState.stm32CubeCLTLocation
internal class CMakeSTM32CubeMXProjectSettingsStepCreatePanelClosure1x2x1x4(receiver: Any?) : MutablePropertyReference0Impl(
  receiver, EmbeddedSettingsState::class.java, "stm32CubeCLTLocation", "getStm32CubeCLTLocation()Ljava/lang/String;", 0
) {
  override fun get(): Any? = (receiver as EmbeddedSettingsState).stm32CubeCLTLocation

  override fun set(value: Any?) {
    (receiver as EmbeddedSettingsState).stm32CubeCLTLocation = value as String
  }
}

// Once the STM32CubeMX launched from the wizard ends, it may be launched again and the project is checked anew
internal class CMakeSTM32CubeMXProjectSettingsStepLaunchCubeMxClosure1x1(
  private val step: CMakeSTM32CubeMXProjectSettingsStep<*>
) : ProcessListener {
  override fun processTerminated(event: ProcessEvent) {
    step.myCubeMxProcessHandler.set(null)
    step.cubeMxRunning.set(false)
    step.checkValid()
  }
}
