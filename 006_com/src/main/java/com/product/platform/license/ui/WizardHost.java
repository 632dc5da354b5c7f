package com.product.platform.license.ui;

/** What shows the licence wizard. */
public interface WizardHost {
}
