package com.intellij.clion.radler.core.settings.migration.liveTemplates;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Main;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RadVariableTest {
  private static String variable(String name, String expression, boolean stop) {
    return "<variable name=\"" + name + "\" expression=\"" + expression.replace("\"", "&quot;")
           + "\" defaultValue=\"\" alwaysStopAt=\"" + stop + "\"/>";
  }

  @Test
  void migratesTemplateVariables(@TempDir Path dir) throws Throwable {
    Path file = dir.resolve("t.xml");
    Files.writeString(file, "<templateSet group=\"C\"><template name=\"it\" value=\"\">"
                            + variable("A", "variableForIteration", true) + variable("B", "enum(\"x\", \"y\")", false)
                            + variable("C", "\"\"", true) + variable("D", "regularExpression(A, \"a\", \"b\")", true)
                            + variable("E", "time()", true) + "</template></templateSet>");
    assertEquals(String.join("\n", "it",
                             "  A = enumerableVariable() (initial range 0)",
                             "  B = list(\"x,y\") (initial range -1)",
                             "  C =  (initial range 2)",
                             "  D =  (initial range 3)",
                             "  E = getCurrentTime(\"T\") (initial range 4)"),
                 Main.run("live-templates-migrate", file.toString()));
  }

  @Test
  void entriesBuildIndexedKeyPaths() {
    IndexedEntry entry = new IndexedEntry("Template", "42", new ListEntry("Scope", "C++"));
    List<String> keys = entry.getRadSettingsEntries("LiveTemplates").stream()
      .map(p -> p.getFirst().getRawKey() + " " + p.getSecond().invoke()).toList();
    assertEquals(List.of("LiveTemplates/Template/=42/@KeyIndexDefined Bool true",
                         "LiveTemplates/Template/=42/Scope/=C++/@EntryIndexedValue Bool true"), keys);
  }
}
