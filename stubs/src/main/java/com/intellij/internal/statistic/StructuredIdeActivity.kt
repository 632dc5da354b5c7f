// Stand-in for the host's API: a usage activity with a start and an end, logged as two events.
package com.intellij.internal.statistic

import com.intellij.internal.statistic.eventLog.events.EventId
import com.intellij.openapi.project.Project

class IdeActivityDefinition(val activityName: String) {
  fun started(project: Project?): StructuredIdeActivity {
    EventId("$activityName.started").log(project)
    return StructuredIdeActivity(this, project)
  }
}

class StructuredIdeActivity(private val definition: IdeActivityDefinition, private val project: Project?) {
  fun finished(): StructuredIdeActivity {
    EventId("${definition.activityName}.finished").log(project)
    return this
  }
}
