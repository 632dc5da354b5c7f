package com.A.n.n.n.render;

/** A product's part of the licence screen, refreshed when the licence state changes. */
public interface ProductComponent {
  void refresh();
}
