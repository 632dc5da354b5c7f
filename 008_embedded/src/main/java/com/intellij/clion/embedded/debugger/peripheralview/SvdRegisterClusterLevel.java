package com.intellij.clion.embedded.debugger.peripheralview;

/**
 * A register or a cluster: what a peripheral or a cluster holds.
 */
public interface SvdRegisterClusterLevel<T extends SvdNode<?>> extends SvdNode<T> {
  long getStartAddress();
}
