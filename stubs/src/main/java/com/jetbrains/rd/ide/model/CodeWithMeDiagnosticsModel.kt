// Stand-in for the absent IDE host: the backend's diagnostics model with its two ping calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

class CodeWithMeDiagnosticsModel {
  val pingDirect = RdCall<Unit, Unit>()
  val pingUiThread = RdCall<Unit, Unit>()
}
