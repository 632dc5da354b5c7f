/*
 * Registers the ESP-IDF kind of debug target. It supplies the icon and title, creates fresh
 * parameters with the given name and unique ID, and restores saved parameters only from XML
 * elements named "esp-idf-debug-target". Any other element name yields null.
 */
package com.intellij.clion.embedded.execution.debugtargets.espidf

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetsProvider
import icons.ClionExecutionIcons
import javax.swing.Icon
import org.jdom.Element

class EspIdfDebugTargetsProvider : DebugTargetsProvider {
    override fun getIcon(): Icon = ClionExecutionIcons.DebugTargetController
    override fun getTitle(): String = EmbeddedBundle.message("esp.idf")
    override fun newDebugTargetParameters(
        project: Project,
        name: String,
        newUniqueID: String
    ): EspIdfDebugTargetParameters = EspIdfDebugTargetParameters().also {
        it.name = name
        it.uniqueID = newUniqueID
    }

    override fun readEntity(element: Element): EspIdfDebugTargetParameters? = when {
        element.name == "esp-idf-debug-target" -> EspIdfDebugTargetParameters().also { it.readExternal(element) }
        else -> null
    }
}
