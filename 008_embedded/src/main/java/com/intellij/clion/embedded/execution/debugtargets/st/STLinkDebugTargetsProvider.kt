/*
 * Plugs STLink targets into DebugTargetsProvider by supplying this kind's icon and localized
 * title. It creates fresh STLinkDebugTargetParameters from a name and unique ID. It also rebuilds
 * saved parameters from XML elements named stlink-debug-target.
 */
package com.intellij.clion.embedded.execution.debugtargets.st

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.debugtargets.DebugTargetParametersBase
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetParameters
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetsProvider
import icons.ClionExecutionIcons
import javax.swing.Icon
import org.jdom.Element

class STLinkDebugTargetsProvider : DebugTargetsProvider {

  /**
   * Fetched once per provider and returned by every getIcon call.
   */
  private val icon: Icon = ClionExecutionIcons.DebugTargetController

  override fun getIcon(): Icon = icon

  override fun getTitle(): String = EmbeddedBundle.message("stlink.groupname")

  override fun newDebugTargetParameters(
    project: Project,
    name: String,
    newUniqueID: String
  ): DebugTargetParameters {
    // The result is returned with only name and uniqueID set; its other fields keep their
    // defaults.
    return STLinkDebugTargetParameters().also {
      it.name = name
      it.uniqueID = newUniqueID
    }
  }

  override fun readEntity(element: Element): DebugTargetParametersBase? {
    // An element with any other name yields null, so only stlink-debug-target elements are parsed
    // here.
    if (element.name != "stlink-debug-target") {
      return null
    }
    return STLinkDebugTargetParameters().also {
      it.readExternal(element)
    }
  }
}
