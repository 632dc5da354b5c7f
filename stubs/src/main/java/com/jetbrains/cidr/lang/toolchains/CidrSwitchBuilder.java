// Stand-in for the absent IDE host: collects compiler switches in order.
package com.jetbrains.cidr.lang.toolchains;

import java.util.ArrayList;
import java.util.List;

public class CidrSwitchBuilder {
  private final List<String> myArgs = new ArrayList<>();

  public CidrSwitchBuilder addSingle(String arg) {
    myArgs.add(arg);
    return this;
  }

  public List<String> getArgs() {
    return new ArrayList<>(myArgs);
  }
}
