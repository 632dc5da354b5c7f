package com.app.format.messages.render.components.license;

import static org.junit.jupiter.api.Assertions.*;

import com.A.n.n.events.LicenseProvider;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class LicensePanelTest {
  @Test
  void refreshPushesFlagsToProviderThenRefreshesDelegate() {
    List<String> calls = new ArrayList<>();
    LicensePanel panel = new LicensePanel(() -> calls.add("refreshed"), 'a', 1, 2);
    panel.setSetting("visible", Boolean.FALSE);
    panel.refresh();
    assertTrue(LicenseProvider.getInstance().isEnabled());
    assertFalse(LicenseProvider.getInstance().isVisible());
    assertEquals(List.of("refreshed"), calls);
    assertTrue(panel.getAction("activate").run());
    assertTrue(panel.getAction("refresh").run());
  }

  @Test
  void dialogHandlerLogsTheDialogAndDelegates() {
    List<String> calls = new ArrayList<>();
    new LicenseDialogHandler((h, m, l) -> calls.add("shown")).showLicenseDialog('a', 1, 2);
    List<String> events = LicenseProvider.getEventLogger().getPending();
    assertEquals("dialog LicenseDialog in LicenseDialogHandler", events.get(events.size() - 1));
    assertEquals(List.of("shown"), calls);
  }
}
