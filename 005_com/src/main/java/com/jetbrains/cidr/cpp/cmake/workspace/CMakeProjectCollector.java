/*
 * Declares the usage-statistics group "cmake.project" at version 3 with a single "opened" event
 * that carries a ProjectType value, and hands the group to the statistics framework through
 * getGroup.
 */
package com.jetbrains.cidr.cpp.cmake.workspace;

import com.intellij.internal.statistic.eventLog.EventLogGroup;
import com.intellij.internal.statistic.eventLog.events.EnumEventField;
import com.intellij.internal.statistic.eventLog.events.EventFields;
import com.intellij.internal.statistic.eventLog.events.EventId1;
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector;

public final class CMakeProjectCollector extends CounterUsagesCollector {

  public enum ProjectType {
    Regular,
    WithQt
  }

  public static final EventLogGroup CMAKE_PROJECT_GROUP = new EventLogGroup("cmake.project", 3);
  public static final EnumEventField<ProjectType> PROJECT_TYPE = EventFields.Enum("ProjectType", ProjectType.class);
  /**
   * Static fields initialize top to bottom, so the group and field already exist when the event is
   * registered here.
   */
  public static final EventId1<ProjectType> PROJECT_OPENED = CMAKE_PROJECT_GROUP.registerEvent("opened", PROJECT_TYPE);

  @Override
  public EventLogGroup getGroup() {
    return CMAKE_PROJECT_GROUP;
  }
}
