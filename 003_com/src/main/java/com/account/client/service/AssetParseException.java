package com.account.client.service;

/** A licence request to the account failed; the detail says why when it is known. */
public class AssetParseException extends Exception {
  private final String detail;

  public AssetParseException(String message, String detail, Throwable cause) {
    super(message, cause);
    this.detail = detail;
  }

  /** The failure of a request, from the error it ended with. */
  public static AssetParseException create(char keyHigh, int keyMid, int keyLow, Throwable error) {
    if (error instanceof AssetParseException) return (AssetParseException) error;
    return new AssetParseException(String.valueOf(error.getMessage()), error.getMessage(), error);
  }

  public String getDetail() { return detail; }
}
