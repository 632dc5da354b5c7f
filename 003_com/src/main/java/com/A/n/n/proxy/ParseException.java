package com.A.n.n.proxy;

import java.io.IOException;

/** JSON that is not of the shape expected. */
public class ParseException extends IOException {
  public ParseException(String message) { super(message); }
}
