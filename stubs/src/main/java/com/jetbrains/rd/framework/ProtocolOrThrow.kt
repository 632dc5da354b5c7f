// Stand-in for the absent IDE host: the protocol a backend model lives in.
@file:JvmName("ProtocolOrThrowKt")
package com.jetbrains.rd.framework

import com.jetbrains.rider.projectView.Solution
import com.jetbrains.rider.protocol.protocol

val Solution.protocolOrThrow: IProtocol
  get() = (project ?: throw IllegalStateException("the solution is not bound to a protocol")).protocol
