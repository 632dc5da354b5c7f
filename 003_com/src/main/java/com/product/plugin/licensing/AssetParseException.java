package com.product.plugin.licensing;

/** A licence asset could not be got or read; the reason is shown to the user when there is one. */
public class AssetParseException extends Exception {
  private final String reason;

  public AssetParseException(String message, String reason) {
    super(message);
    this.reason = reason;
  }

  public AssetParseException(String message) { this(message, null); }

  public String getReason() { return reason; }
}
