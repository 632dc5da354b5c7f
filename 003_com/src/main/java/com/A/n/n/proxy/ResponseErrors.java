package com.A.n.n.proxy;

import com.account.client.service.LicenseRequestException;
import com.jetbrains.ls.responses.AbstractResponse;

/** The error a refused licence-server reply turns into. */
final class ResponseErrors {
  private ResponseErrors() {}

  static LicenseRequestException create(String text, AbstractResponse response) {
    String code = response.getResponseCode() == null ? "" : " (" + response.getResponseCode() + ")";
    return new LicenseRequestException(text + code);
  }
}
