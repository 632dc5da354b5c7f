package com.intellij.ide.onboarding.panel;

/** A row of product buttons in the consent panel. */
final class ProductBox extends com.intellij.ui.components.JBBox {
  ProductBox(int axis) {
    super(axis);
  }
}
