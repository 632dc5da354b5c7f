/*
 * Gives the register bit width, base address, access mode and id that a node supplies.
 */
package com.intellij.clion.embedded.debugger.peripheralview;

import org.jetbrains.annotations.NotNull;

public interface RegisterPropsHolder {
  int getRegisterBitSize();

  long getBaseAddress();

  @NotNull
  RegisterAccess getRegisterAccess();

  @NotNull
  String getId();
}
