/*
 * Exposes a settings page that wraps a DapDebuggersMasterDetails panel in a BorderLayoutPanel.
 * createComponent must run first: until it stores the master-details, isModified reports false and
 * apply and reset do nothing.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.ui.MasterDetailsComponent
import com.intellij.util.ui.components.BorderLayoutPanel

import javax.swing.JComponent

class DapDebuggersConfigurable : SearchableConfigurable {
  private var myMasterDetails: MasterDetailsComponent? = null

  override fun getId(): String = ID

  override fun getDisplayName(): String = ToolchainsDebuggerBundle.message("configurable.dap.debuggers.name")

  override fun getHelpTopic(): String = "reference.dap.debuggers"

  override fun createComponent(): JComponent {
    val md = DapDebuggersMasterDetails()
    val panel = BorderLayoutPanel()
    panel.addToCenter(md.createComponent())
    myMasterDetails = md
    return panel
  }

  override fun isModified(): Boolean = myMasterDetails?.isModified ?: false
  override fun apply() = myMasterDetails?.apply() ?: Unit
  override fun reset() = myMasterDetails?.reset() ?: Unit


  override fun disposeUIResources() {
    super.disposeUIResources()
    // Disposes the master-details after the base cleanup; the field is not cleared, so later calls
    // still reach the disposed instance.
    myMasterDetails?.disposeUIResources()
  }


  companion object {
    const val ID = "cidr.DapDebuggersConfigurable"
  }
}
