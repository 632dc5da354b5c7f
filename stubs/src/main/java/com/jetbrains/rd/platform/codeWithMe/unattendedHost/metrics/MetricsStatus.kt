// Stand-in for the absent IDE host: the status levels of a host metric.
package com.jetbrains.rd.platform.codeWithMe.unattendedHost.metrics

enum class MetricsStatus { NORMAL, WARNING, DANGER }
