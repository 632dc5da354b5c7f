package com.intellij.clion.radler.core.settings;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Main;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RadCodeStyleSettingsTest {
  @Test
  void showsSchemeOptionsByPageWithChoiceTexts(@TempDir Path dir) throws Throwable {
    Path scheme = dir.resolve("Project.xml");
    Files.writeString(scheme, "<code_scheme name=\"Project\"><RadCodeStyleSettings>"
                              + "<option name=\"CONTINUOUS_LINE_INDENT\" value=\"2\"/>"
                              + "<option name=\"NAMESPACE_DECLARATION_BRACES\" value=\"0\"/>"
                              + "</RadCodeStyleSettings></code_scheme>");
    String out = (String)Main.run("cpp-code-style", scheme.toString());
    assertTrue(out.contains("IndentationAndAlignment / Indentation\n  Continuous line indent = Double\n"), out);
    assertTrue(out.contains("Braces / Braces Layout\n  Namespace declaration = At end of line\n  Type declaration = At next line\n"), out);
  }
}
