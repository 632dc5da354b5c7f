package com.dalvarel.ui;

import java.awt.Component;

/** A component of a row ({@code first}) and the gap put before it ({@code second}, none for the first one). */
final class ComponentPair {
  final Component first;
  final Component second;

  ComponentPair(Component first, Component second) {
    this.first = first;
    this.second = second;
  }
}
