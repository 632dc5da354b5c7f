package com.A.n.n.proxy;

import java.lang.reflect.InvocationHandler;

/** The handler of a {@code Function} proxy that gives the licence data held in the verifier's value. */
public final class LicenseDataFunction {
  public static final InvocationHandler TARGET = (proxy, method, args) -> args[0];

  private LicenseDataFunction() {}
}
