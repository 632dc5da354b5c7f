package com.jetbrains.ls.requests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LicenseRequestsTest {
  @Test
  void requestJobSendsKeyWithoutNewlines() throws Throwable {
    String out = (String) host.Main.run("ls-request", "validateKey", "licenseKey=AB\\nCD", "version=3");
    assertTrue(out.startsWith("GET validateKey.action"), out);
    assertTrue(out.contains("licenseKey=AB_CD"), out);
  }

  @Test
  void projectDataJobSendsTheProjects() throws Throwable {
    String out = (String) host.Main.run("ls-request", "projectData", "project=app:core,ui");
    assertTrue(out.startsWith("POST projectData.action"), out);
    assertTrue(out.endsWith("projects sent: app[core, ui]"), out);
  }

  @Test
  void validateKeyJobIsRefused() throws Throwable {
    String out = (String) host.Main.run("ls-validate-key", "KEY");
    assertTrue(out.startsWith("ERROR: refused"), out);
  }

  @Test
  void productSelectorsParseAndSkipBroken() {
    ObtainPermanentTicketGroupRequest r = new ObtainPermanentTicketGroupRequest();
    r.setProductSelectors("{II|2024|20240101|null},{bad},{CL|x|1|e}");
    assertEquals(1, r.getAllProductSelectors().size());
    assertEquals("{II|2024|20240101|null}", r.getProductSelectors());
    assertNull(ObtainPermanentTicketGroupRequest.ProductSelector.fromString("II|1|2|e}", 0));
  }

  @Test
  void checkedOptionsSplitOnComma() {
    ObtainTrialRequest r = new ObtainTrialRequest();
    r.setCheckedOptions("ide.tips, ,ide.news");
    assertEquals("ide.tips,ide.news", r.getCheckedOptions());
  }
}
