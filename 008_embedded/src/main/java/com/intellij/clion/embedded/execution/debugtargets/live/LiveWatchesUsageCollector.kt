/*
 * Builds one project-level usage metric for live watches: the number of watch expressions, the
 * sampling interval in milliseconds and the names of the shown table columns. The platform gets
 * the group from getGroup and then calls getMetrics, which reads these values from the project's
 * LiveWatchesService.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.internal.statistic.beans.MetricEvent
import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.service.fus.collectors.ProjectUsagesCollector
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

class LiveWatchesUsageCollector : ProjectUsagesCollector() {
    companion object {
        private val GROUP = EventLogGroup("cidr.embedded.live.watches", 2)

        /**
         * The allowed values for the column list. getMetrics keeps only the text after the last
         * dot of each column format name, so "x.value" becomes "value"; a name with no dot is kept
         * whole.
         */
        private val FIELDS_FIELD = EventFields.StringList("visible_fields", listOf("watch", "type", "value", "max", "min", "changes"))
        private val EVENT = GROUP.registerEvent("debug", EventFields.Int("expressions"), EventFields.Int("sampling_time_ms"), FIELDS_FIELD)
    }

    override fun getGroup(): EventLogGroup {
        return GROUP
    }

    override fun getMetrics(project: Project): Set<MetricEvent> = setOf(
        project.service<LiveWatchesService>().run {
            val shownColumns = columnFormats.map { it.name.substringAfterLast('.') }.toList()
            EVENT.metric(expressions.size, samplingTimeMs, shownColumns)
        }
    )
}
