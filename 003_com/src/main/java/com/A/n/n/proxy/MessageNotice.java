package com.A.n.n.proxy;

/** A notice that is only its message. */
public class MessageNotice extends Notice {
  public final String message;

  public MessageNotice(String message) { this.message = message; }
}
