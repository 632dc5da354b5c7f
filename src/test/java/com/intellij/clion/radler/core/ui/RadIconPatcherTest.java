package com.intellij.clion.radler.core.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import host.Main;
import org.junit.jupiter.api.Test;

class RadIconPatcherTest {
  @Test
  void patchesMappedBackendIconsOnly() throws Throwable {
    assertEquals("/rider/fileTypes/cppHeader.svg -> /icons/cidr/fileTypes/h.svg\n"
                 + "resharper/PsiServices/Implements.svg -> /gutter/implementingMethod.svg\n"
                 + "/resharper/Unknown.svg -> (unchanged)",
                 Main.run("icon-patch", "/rider/fileTypes/cppHeader.svg", "resharper/PsiServices/Implements.svg", "/resharper/Unknown.svg"));
    assertNull(RadIconPatcher.Companion.tryPatchPath("/general/add.svg"));
  }

  @Test
  void stringUsageGetsTheTextIcon() throws Throwable {
    assertEquals("/resharper/ServicesNavigation/UsageString.svg -> /fileTypes/text.svg",
                 Main.run("icon-patch", "/resharper/ServicesNavigation/UsageString.svg"));
  }
}
