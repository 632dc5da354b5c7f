package com.A.format.messages;

import javax.swing.JPanel;

/** The panel listing plugins. */
public class PluginPanel extends JPanel {
}
