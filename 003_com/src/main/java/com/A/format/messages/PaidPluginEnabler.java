/*
 * Enables each disabled paid plugin whose matching check box is ticked. If at least one plugin was
 * enabled, it then restarts the IDE application once.
 */
package com.A.format.messages;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.ui.components.JBCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

class PaidPluginEnabler implements ActionListener {
  final List disabledPaidPlugins;
  final ArrayList checkBoxes;
  final PluginManagerPanel panel;
  
  PaidPluginEnabler(PluginManagerPanel panel, List disabledPaidPlugins, ArrayList checkBoxes) {
    this.panel = panel;
    this.disabledPaidPlugins = disabledPaidPlugins;
    this.checkBoxes = checkBoxes;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    boolean restartNeeded = false;

    // Each check box belongs to the disabled plugin at the same index
    for (int i = 0; i < this.disabledPaidPlugins.size(); ++i) {
      // Precondition: checkBoxes holds at least as many entries as disabledPaidPlugins, or get(i)
      // throws IndexOutOfBoundsException.
      boolean selected = ((JBCheckBox) this.checkBoxes.get(i)).isSelected();
      if (!selected) {
        continue;
      }

      PluginManager.getInstance().enablePlugin(((IdeaPluginDescriptor) this.disabledPaidPlugins.get(i)).getPluginId());
      restartNeeded = true;
    }

    // Restart happens once after the loop and is skipped when nothing was ticked. For example,
    // with two plugins and only the second box ticked, one plugin is enabled and restart runs
    // once.
    if (restartNeeded) {
      ApplicationManagerEx.getApplicationEx().restart(true);
    }
  }
}
