/*
 * Registers the usage-statistics group for the peripheral view and its two counter events. One
 * records that the view was shown, with the number of active peripheral nodes. The other records a
 * value write, with whether the value changed, whether the write succeeded, and whether a register
 * or a field was written. Callers log through the @JvmField event ids, and getGroup gives the
 * group to the platform.
 */
package com.intellij.clion.embedded.debugger.peripheralview

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.eventLog.events.EventId1
import com.intellij.internal.statistic.eventLog.events.EventId3
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector

class PeripheralViewUsagesCollector : CounterUsagesCollector() {

  enum class PeripheralViewWriteValueType { REGISTER, FIELD }

  companion object {
    /**
     * The second argument is the group's schema version. It is usually raised when the events or
     * their fields change.
     */
    internal val GROUP = EventLogGroup("cidr.embedded.peripheral.view", 2)

    @JvmField
    val PERIPHERAL_VIEW_SHOWN: EventId1<Int> = GROUP.registerEvent("PERIPHERAL_VIEW_SHOWN", EventFields.Int("ACTIVE_PERIPHERAL_NODES"))

    @JvmField
    val PERIPHERAL_VIEW_VALUE_WRITTEN: EventId3<Boolean, Boolean, PeripheralViewWriteValueType> = GROUP.registerEvent(
      "PERIPHERAL_VIEW_VALUE_WRITTEN",
      EventFields.Boolean("VALUE_CHANGED"),
      EventFields.Boolean("SUCCESS"),
      EventFields.Enum<PeripheralViewWriteValueType>("VALUE_TYPE")
    )
  }

  override fun getGroup(): EventLogGroup = GROUP

}
