// Stand-in for the host's API: the protocol's diagnostics model (one per protocol).
@file:JvmName("CodeWithMeDiagnosticsModelKt")
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.CodeWithMeDiagnosticsModel

val IProtocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = getOrCreateExtension(CodeWithMeDiagnosticsModel::class.java) { CodeWithMeDiagnosticsModel() }
