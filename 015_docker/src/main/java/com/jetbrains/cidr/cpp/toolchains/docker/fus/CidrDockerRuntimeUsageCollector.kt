/*
 * Records a "created" usage-statistics event for each remote Docker runtime that is created. The
 * event carries the runtime's connection type, which is derived from the custom configurator id on
 * the runtime's account. The event is registered in the "cidr.docker.runtime.usage" group at
 * version 1, and getGroup hands that group to the statistics framework.
 */
package com.jetbrains.cidr.cpp.toolchains.docker.fus

import com.intellij.docker.remoteRunRuntime.RemoteDockerRuntime
import com.intellij.docker.settings.DockerConnectionType
import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.eventLog.events.EventId1
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.toolchains.docker.CidrDockerUtil
import kotlin.jvm.JvmStatic

object CidrDockerRuntimeUsageCollector : CounterUsagesCollector() {

  private val allowedConfiguratorValues = listOf(
    "DockerDefaultConnectionConfigurator",
    CidrDockerUtil.getWslConfiguratorId(),
    "DockerSshConnectionConfigurator",
    "podman"
  )

  private val GROUP: EventLogGroup = EventLogGroup("cidr.docker.runtime.usage", 1)

  /**
   * Each event has one enum field, "type", which holds a DockerConnectionType value.
   */
  private val CREATED: EventId1<DockerConnectionType> = GROUP.registerEvent(
    "created",
    EventFields.Enum("type", DockerConnectionType::class.java)
  )

  override fun getGroup(): EventLogGroup = GROUP

  @JvmStatic
  fun logCreated(project: Project?, id: RemoteDockerRuntime) {
    // The account's customConfiguratorId is mapped to a connection type by
    // DockerConnectionType.fromConfiguratorId, and that value is logged.
    CREATED.log(project, DockerConnectionType.fromConfiguratorId(id.account.customConfiguratorId))
  }
}
