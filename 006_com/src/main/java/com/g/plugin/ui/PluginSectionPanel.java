/*
 * Swing panel that holds a renderer and builds its accessible context lazily.
 */
package com.g.plugin.ui;

import java.awt.LayoutManager;

import javax.accessibility.AccessibleContext;
import javax.swing.JPanel;

class PluginSectionPanel extends JPanel {
    final PluginListCellRenderer renderer;

    PluginSectionPanel(PluginListCellRenderer renderer, LayoutManager manager) {
        super(manager);
        this.renderer = renderer;
    }

    @Override
    public AccessibleContext getAccessibleContext() {
        // While AppInfo.getState() is null, the field is returned as is, possibly null; otherwise
        // one AccessContext is created and cached.
        if (AppInfo.getState() == null || this.accessibleContext != null) {
            return this.accessibleContext;
        } else {
            this.accessibleContext = new AccessContext(this);

            return this.accessibleContext;
        }
    }
}
