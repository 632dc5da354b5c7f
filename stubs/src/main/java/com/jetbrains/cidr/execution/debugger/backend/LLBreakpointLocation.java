// Stand-in for the host's API: one place a breakpoint resolved to (id, address, source line).
package com.jetbrains.cidr.execution.debugger.backend;

import com.jetbrains.cidr.execution.debugger.memory.Address;

public class LLBreakpointLocation {
  private final String id;
  private final Address address;
  private final FileLocation fileLocation;

  public LLBreakpointLocation(String id, Address address, FileLocation fileLocation) {
    this.id = id;
    this.address = address;
    this.fileLocation = fileLocation;
  }

  public String getId() { return id; }

  public Address getAddress() { return address; }

  public FileLocation getFileLocation() { return fileLocation; }
}
