package com.plugin.ide.license.ui;

import com.plugin.ide.license.Product;

/** The products a licence dialog offers: the one selected, the one preferred, and whether they must be read again. */
public interface ProjectModel {

    Product getSelectedProduct();

    Product getPreferredProduct();

    SelectionState getSelectionState();

    /** Whether what is held is out of date. */
    boolean isStale();

    /** Reads the products again. */
    void reload();
}
