// Stand-in for the host's API: com.intellij.ui.dsl.builder.components.SegmentedButtonComponent
package com.intellij.ui.dsl.builder.components;

import javax.swing.JComponent;

public class SegmentedButtonComponent<T> extends JComponent {
    private T selectedItem;

    public T getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(T item) {
        selectedItem = item;
    }

    public interface ModelListener {
        void onItemSelected();
    }
}
