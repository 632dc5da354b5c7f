package com.intellij.clion.radler.core.settings.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Main;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RadBackendCodeEditorSettingsTest {
  @Test
  void modelChangesSplitBetweenApplicationAndProjectSettings(@TempDir Path dir) throws Throwable {
    Path editor = Files.writeString(dir.resolve("editor.xml"), """
      <application><component name="BackendCodeEditorApplicationSettings">
        <option name="CodeEditing/A" type="Bool" value="true"/>
        <option name="CodeEditing/B" type="Int" value="2"/>
      </component></application>""");
    String out = (String)Main.run("backend-settings", editor.toString(), "CodeEditing/B=Int:1", "CodeStyle/Indent=Int:4");
    String[] parts = out.split("workspace:\n");
    assertTrue(parts[0].contains("name=\"CodeEditing/A\" type=\"Bool\" value=\"true\""), out);
    assertTrue(parts[0].contains("name=\"CodeEditing/B\" type=\"Int\" value=\"1\""), out);
    assertEquals(-1, parts[0].indexOf("CodeStyle/Indent"));
    assertTrue(parts[1].contains("name=\"CodeStyle/Indent\" type=\"Int\" value=\"4\""), out);
    assertEquals(-1, parts[1].indexOf("CodeEditing/"));
  }
}
