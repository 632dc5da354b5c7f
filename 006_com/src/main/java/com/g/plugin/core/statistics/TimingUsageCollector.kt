/*
 * Registers three events in one event log group and exposes a log method for each. Each method
 * XORs its argument with a fixed constant, splits the result and passes both parts to
 * ActionRunner.run with a reference to a private recorder that logs the event. getGroup hands the
 * same group to the statistics framework.
 */
package com.g.plugin.core.statistics

import com.plugin.core.common.util.ActionRunner
import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector

object TimingUsageCollector : CounterUsagesCollector() {
    /**
     * The events below register on this group, so it must be initialized first, which declaration
     * order ensures.
     */
    private val group = EventLogGroup("", 3)

    private val firstEvent = group.registerEvent("")
    private val secondEvent = group.registerEvent("")
    private val thirdEvent = group.registerEvent("")

    // The keyed value is passed on as its high byte and its low 56 bits.
    fun logFirstEvent(action: Long) {
        ActionRunner.run(
            (action xor 0x366c1fb818c8L).ushr(56).toByte(),
            ::recordFirstEvent,
            (action xor 0x366c1fb818c8L).shl(8).ushr(8),
        )
    }

    fun logSecondEvent(action: Long) {
        ActionRunner.run(
            (action xor 0x3ff954a3ba27L).ushr(56).toByte(),
            ::recordSecondEvent,
            (action xor 0x3ff954a3ba27L).shl(8).ushr(8),
        )
    }

    fun logThirdEvent(action: Long) {
        ActionRunner.run(
            (action xor 0x45d3f40bb88bL).ushr(56).toByte(),
            ::recordThirdEvent,
            (action xor 0x45d3f40bb88bL).shl(8).ushr(8),
        )
    }

    override fun getGroup(): EventLogGroup = group

    private fun recordFirstEvent() {
        firstEvent.log()
    }

    private fun recordSecondEvent() {
        secondEvent.log()
    }

    private fun recordThirdEvent() {
        thirdEvent.log()
    }
}
