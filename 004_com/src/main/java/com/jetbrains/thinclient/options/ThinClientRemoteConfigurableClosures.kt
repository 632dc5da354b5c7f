package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import javax.swing.JComponent
import javax.swing.event.AncestorEvent
import javax.swing.event.AncestorListener

/**
 * Follows the loading panel in and out of the settings dialog: shown, it asks the backend for the page's content
 * (and top component); hidden, the content may be disposed.
 */
internal class ThinClientRemoteConfigurableCreateComponentClosure(private val configurable: ThinClientRemoteConfigurable) : AncestorListener {
  override fun ancestorAdded(event: AncestorEvent) {
    configurable.isLoadingPanelVisible = true
    configurable.requestContent()
    if (configurable.isAvailable) configurable.requestTopComponent()
  }

  override fun ancestorRemoved(event: AncestorEvent) {
    configurable.isLoadingPanelVisible = false
    configurable.disposeContentComponentIfPossible()
    configurable.disposeTopComponentIfPossible()
  }

  override fun ancestorMoved(event: AncestorEvent) {}
}

/** The page's content left the direct-transfer cache: dispose it unless shown. */
internal class ThinClientRemoteConfigurableRequestContentClosure1x1(private val configurable: ThinClientRemoteConfigurable) : () -> Unit {
  override fun invoke() = configurable.disposeContentComponentIfPossible()
}

/** The page's top component left the direct-transfer cache: dispose it unless shown. */
internal class ThinClientRemoteConfigurableRequestTopComponentClosure1x1(private val configurable: ThinClientRemoteConfigurable) : () -> Unit {
  override fun invoke() = configurable.disposeTopComponentIfPossible()
}

/** A remote page with a local child page: the remote page as it is, and the child's component as well as its own. */
internal class ThinClientCompositeConfigurableWrapper(
  private val parent: ThinClientRemoteConfigurable,
  private val child: Configurable,
) : HierarchicalConfigurable {
  override fun getId(): String = parent.id

  override fun getParentId(): String? = parent.parentId

  override fun addChild(configurable: Configurable?): HierarchicalConfigurable = this

  override fun getDisplayName(): String = parent.displayName

  override fun createComponent(): JComponent? {
    val panel = javax.swing.JPanel()
    panel.layout = javax.swing.BoxLayout(panel, javax.swing.BoxLayout.Y_AXIS)
    parent.createComponent()?.let { panel.add(it) }
    child.createComponent()?.let { panel.add(it) }
    return panel
  }

  override fun isModified(): Boolean = parent.isModified || child.isModified

  override fun apply() {
    parent.apply()
    child.apply()
  }

  override fun reset() {
    parent.reset()
    child.reset()
  }

  override fun disposeUIResources() {
    parent.disposeUIResources()
    child.disposeUIResources()
  }
}
