package com.account.client.service;

/** The licence server refused a request (the message says why). */
public class LicenseRequestException extends AssetParseException {
  public LicenseRequestException(String message) { super(message, message, null); }
}
