/*
 * Maps a ping status to the metrics severity level with the matching name: Normal to NORMAL,
 * Warning to WARNING, Danger to DANGER.
 */
package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.platform.codeWithMe.unattendedHost.metrics.MetricsStatus

fun PingStatus.Companion.Status.toMetricStatus(): MetricsStatus {
    return when (this) {
        is PingStatus.Companion.Status.Normal -> MetricsStatus.NORMAL
        is PingStatus.Companion.Status.Warning -> MetricsStatus.WARNING
        is PingStatus.Companion.Status.Danger -> MetricsStatus.DANGER
    }
}
