// Stand-in for the absent IDE host: a tabbed pane.
package com.intellij.ui.components;

import javax.swing.JTabbedPane;

public class JBTabbedPane extends JTabbedPane {
}
