package com.A.n.n.proxy;

import java.lang.reflect.InvocationHandler;
import java.text.DateFormat;
import java.util.Date;

/** The handler of a {@code Function} proxy that writes a date as text (the default date format). */
public final class DateTextFunction {
  public static final InvocationHandler TARGET =
    (proxy, method, args) -> DateFormat.getDateInstance().format((Date)args[0]);

  private DateTextFunction() {}
}
