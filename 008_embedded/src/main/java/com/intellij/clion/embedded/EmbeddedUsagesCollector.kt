package com.intellij.clion.embedded

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventId
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector

/** Usage events of the embedded tooling outside the peripheral view. */
class EmbeddedUsagesCollector : CounterUsagesCollector() {
  companion object {
    private val GROUP = EventLogGroup("cidr.embedded", 1)

    private val STM32CUBEMX_LAUNCHED_FROM_WIZARD: EventId = GROUP.registerEvent("STM32CUBEMX_LAUNCHED_FROM_WIZARD")

    @JvmStatic
    fun logStm32CubeMXLaunchedFromWizard() {
      STM32CUBEMX_LAUNCHED_FROM_WIZARD.log(null)
    }
  }

  override fun getGroup(): EventLogGroup = GROUP
}
