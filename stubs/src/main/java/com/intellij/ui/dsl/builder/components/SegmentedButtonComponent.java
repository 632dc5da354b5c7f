// Stand-in for the host's API: com.intellij.ui.dsl.builder.components.SegmentedButtonComponent
package com.intellij.ui.dsl.builder.components;

import javax.swing.JComponent;

public class SegmentedButtonComponent<T> extends JComponent {
    /** The item selected (none: no segment is picked here). */
    public T getSelectedItem() {
        return null;
    }

    public interface ModelListener {
        void onItemSelected();
    }
}
