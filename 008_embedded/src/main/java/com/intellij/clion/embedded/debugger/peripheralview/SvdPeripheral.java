package com.intellij.clion.embedded.debugger.peripheralview;

import org.jetbrains.annotations.NotNull;

public class SvdPeripheral extends SvdNodeBase<SvdRegisterClusterLevel<?>> implements RegisterPropsHolder {
  private final long myBaseAddress;
  private final int myRegisterBitSize;
  private final RegisterAccess myRegisterAccess;

  public SvdPeripheral(@NotNull String id, @NotNull String name, @NotNull String description,
                       long baseAddress, int registerBitSize, @NotNull RegisterAccess registerAccess) {
    super(id, name, description);
    myBaseAddress = baseAddress;
    myRegisterBitSize = registerBitSize;
    myRegisterAccess = registerAccess;
  }

  @Override
  public int getRegisterBitSize() {
    return myRegisterBitSize;
  }

  @Override
  public long getBaseAddress() {
    return myBaseAddress;
  }

  @Override
  @NotNull
  public RegisterAccess getRegisterAccess() {
    return myRegisterAccess;
  }
}
