package com.jetbrains.auth.cert;

/** A licence check or licence-server exchange that failed. */
public class LicenseException extends Exception {
  private static int counter;

  public LicenseException(String message) {
    super(message);
  }

  public static int getCounter() {
    return counter;
  }

  public static void setCounter(int value) {
    counter = value;
  }
}
