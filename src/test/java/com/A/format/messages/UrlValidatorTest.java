package com.A.format.messages;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UrlValidatorTest {
  private final UrlValidator validator = new UrlValidator();

  @Test
  void acceptsUrlWithProtocolAndHost() {
    assertTrue(validator.isValidUrl("https://license.example.com/path"));
  }

  @Test
  void refusesNullEmptyMalformedAndHostless() {
    assertFalse(validator.isValidUrl(null));
    assertFalse(validator.isValidUrl(""));
    assertFalse(validator.isValidUrl("not a url"));
    assertFalse(validator.isValidUrl("file:///tmp/x"));
  }
}
