package com.intellij.clion.openfolder.json;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CCppPropertiesTest {
  @Test
  void jobPrefersTheIdeaFileOverVscode(@TempDir Path dir) throws Throwable {
    Files.createDirectories(dir.resolve(".vscode"));
    Files.createDirectories(dir.resolve(".idea"));
    Files.writeString(dir.resolve(".vscode/c_cpp_properties.json"), "{\"configurations\": [{\"name\": \"V\"}], \"version\": 4}");
    Files.writeString(dir.resolve(".idea/c_cpp_properties.json"),
                      "{\"configurations\": [{\"name\": \"I\", \"includePath\": [\"inc\"], \"cStandard\": \"c17\"}], \"version\": 4}");
    String out = (String)host.Main.run("ccpp-properties", dir.toString());
    assertTrue(out.contains(".idea/c_cpp_properties.json (version 4)\nI\n  include inc"), out);
  }

  @Test
  void parserDefaultsOptionalFieldsAndRejectsMissingRequiredOnes() {
    CCppProperties p = CCppPropertiesParser.INSTANCE.parse("{\"configurations\": [{\"name\": \"A\"}], \"version\": 3, \"env\": {}}");
    assertEquals(new CCppProperties(List.of(new CCppProperties.Configuration("A", List.of(), false)), 3), p);
    assertNull(CCppPropertiesParser.INSTANCE.parse("{\"configurations\": []}"));
    assertNull(CCppPropertiesParser.INSTANCE.parse("not json"));
  }
}
