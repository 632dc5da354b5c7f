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
    assertNotSame(Credentials.NONE, Credentials.of("ann", null));
    assertEquals("NONE\nusername=null", host.Main.run("plugin-credentials", "-", "-").toString().substring(0, 18));
  }

  @Test
  void linkRunsItsActionOnClickOnlyWhileEnabled() throws Throwable {
    int[] runs = {0};
    RunnableIconAction link = new RunnableIconAction(0L, "Buy", null, () -> runs[0]++);
    java.awt.event.MouseEvent click = new java.awt.event.MouseEvent(link, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false);
    link.getMouseListeners()[0].mouseClicked(click);
    link.setEnabled(false);
    link.getMouseListeners()[0].mouseClicked(click);
    assertEquals(1, runs[0]);
    assertTrue(host.Main.run("plugin-link", "Buy", "2").toString().endsWith("action ran 2 time(s) after 2 click(s)"));
  }
}
