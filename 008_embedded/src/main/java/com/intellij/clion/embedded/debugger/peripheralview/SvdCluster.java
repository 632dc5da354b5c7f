/*
 * A register cluster node whose children may be registers or further clusters. It carries the bit
 * size, access and base address that it reports through RegisterPropsHolder, and its start address
 * is that same base address.
 */
package com.intellij.clion.embedded.debugger.peripheralview;

import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

public class SvdCluster extends SvdNodeBase<SvdRegisterClusterLevel<?>> implements SvdRegisterClusterLevel<SvdRegisterClusterLevel<?>>,
                                                                                   RegisterPropsHolder {
  private final int myRegisterBitSize;
  private final RegisterAccess myRegisterAccess;
  private final long myBaseAddress;

  public SvdCluster(@NotNull String id, @NotNull String name, @NotNull String description,
                    @NotNull RegisterAccess registerAccess, long baseAddress, int registerBitSize) {
    super(id, name, description);
    myRegisterBitSize = registerBitSize;
    myBaseAddress = baseAddress;
    myRegisterAccess = registerAccess;
  }

  /**
   * Collects direct register children first, then recurses into each child cluster in turn, so
   * nested registers follow the cluster's own; children of any other kind are skipped.
   */
  @NotNull
  public List<SvdRegister> getAllRegisters() {
    List<SvdRegister> result = getChildren().stream()
      .filter(SvdRegister.class::isInstance)
      .map(SvdRegister.class::cast)
      .collect(Collectors.toList());
    getChildren().stream()
      .filter(SvdCluster.class::isInstance)
      .map(SvdCluster.class::cast)
      .forEach(c -> result.addAll(c.getAllRegisters()));
    return result;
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

  @Override
  public long getStartAddress() {
    return myBaseAddress;
  }
}
