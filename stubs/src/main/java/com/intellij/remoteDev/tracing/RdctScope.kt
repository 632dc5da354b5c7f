// Stand-in for the host's API: the remote-development client tracing scope.
@file:JvmName("RdctScopeKt")
package com.intellij.remoteDev.tracing

import com.intellij.platform.diagnostic.telemetry.Scope

val RDCT: Scope = Scope("rdct")
