package com.intellij.clion.radler.core.statistics

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.eventLog.events.EventId2

/** Usage events of the C/C++ backend client. */
object RadCollectorsUtil {
  val GROUP = EventLogGroup("clion.nova", 1)

  /** The code style was migrated: whether the project had its own scheme, and whether ClangFormat was on. */
  @JvmField
  val CLION_NOVA_CODE_STYLE_MIGRATION_EVENT: EventId2<Boolean, Boolean> =
    GROUP.registerEvent("code.style.migration", EventFields.Boolean("per_project_settings"), EventFields.Boolean("clang_format_enabled"), null)
}
