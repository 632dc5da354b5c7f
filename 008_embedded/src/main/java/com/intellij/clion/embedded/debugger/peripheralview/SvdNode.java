package com.intellij.clion.embedded.debugger.peripheralview;

import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A node of the peripheral tree: peripheral, cluster, register or field.
 */
public interface SvdNode<T extends SvdNode<?>> {
  Comparator<SvdNode<?>> NAME_COMPARATOR = Comparator.comparing(SvdNode::getName, String.CASE_INSENSITIVE_ORDER);

  @NotNull
  String getId();

  @NotNull
  String getName();

  @NotNull
  String getDescription();

  @NotNull
  List<T> getChildren();
}
