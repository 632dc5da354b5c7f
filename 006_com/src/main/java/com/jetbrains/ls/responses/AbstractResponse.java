package com.jetbrains.ls.responses;

/** A licence-server reply: its code, message and the request's salt echoed back. */
public abstract class AbstractResponse {
  private ResponseCode responseCode;
  private String message;
  private long salt;

  public ResponseCode getResponseCode() {
    return responseCode;
  }

  public void setResponseCode(ResponseCode responseCode) {
    this.responseCode = responseCode;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public long getSalt() {
    return salt;
  }

  public void setSalt(long salt) {
    this.salt = salt;
  }
}
