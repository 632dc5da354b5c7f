package com.g.plugin.ui;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PluginUiTest {
  @Test
  void urlNeedsProtocolAndHost() {
    UrlValidator validator = new UrlValidator();
    assertTrue(validator.isValidUrl("https://account.example.com/login"));
    assertFalse(validator.isValidUrl(null));
    assertFalse(validator.isValidUrl("example.com"));
    assertFalse(validator.isValidUrl("file:///tmp/x"));
  }

  @Test
  void credentialsOfNothingAreNone() throws Throwable {
    assertSame(Credentials.NONE, Credentials.of(null, null));
    assertNull(Credentials.NONE.getAuthToken());
    Credentials c = Credentials.of("ann", null);
    assertNotSame(Credentials.NONE, c);
    assertEquals("ann", c.getUsername());
    assertNull(c.getPassword());
    assertEquals("NONE\nusername=null", host.Main.run("plugin-credentials", "-", "-").toString().substring(0, 18));
  }
}
