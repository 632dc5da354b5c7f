// Stand-in for the host's API: an action the backend offers on a breadcrumb, and the event that runs it.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

data class CrumbActionEvent(val id: Int, val actionCommand: String?, val `when`: Long, val modifiers: Int)

class CrumbAction(val text: String) {
  val actionExecute = RdCall<CrumbActionEvent, Unit>()
}
