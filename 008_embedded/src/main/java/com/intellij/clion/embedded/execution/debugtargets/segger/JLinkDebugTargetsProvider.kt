/*
 * Plugs JLink targets into DebugTargetsProvider by supplying this kind's icon and localized title.
 * It creates fresh JLinkDebugTargetParameters from a given name and unique ID. It also restores
 * saved parameters from XML elements named jlink-debug-target.
 */
package com.intellij.clion.embedded.execution.debugtargets.segger

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.debugtargets.DebugTargetParametersBase
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetsProvider
import icons.ClionExecutionIcons
import javax.swing.Icon
import org.jdom.Element

class JLinkDebugTargetsProvider : DebugTargetsProvider {

  /**
   * Fetched once per provider and returned by every getIcon call.
   */
  private val icon: Icon = ClionExecutionIcons.DebugTargetController

  override fun getIcon(): Icon = icon

  override fun getTitle(): String = EmbeddedBundle.message("segger.jlink")

  override fun newDebugTargetParameters(
    project: Project,
    name: String,
    newUniqueID: String
  ): JLinkDebugTargetParameters {
    // The new object is returned with only name and uniqueID set; its other fields keep their
    // defaults.
    return JLinkDebugTargetParameters().also {
      it.name = name
      it.uniqueID = newUniqueID
    }
  }

  override fun readEntity(element: Element): DebugTargetParametersBase? {
    // An element with any other name yields null instead of parameters of the wrong kind.
    if (element.name != "jlink-debug-target") {
      return null
    }
    return JLinkDebugTargetParameters().also {
      it.readExternal(element)
    }
  }
}
