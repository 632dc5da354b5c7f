package com.intellij.clion.radler.core.projectmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Main;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RadResolveConfigurationProviderTest {
  @TempDir Path dir;

  @BeforeEach
  void project() throws Exception {
    Files.createDirectories(dir.resolve("src"));
    Files.createDirectories(dir.resolve("include"));
    Files.writeString(dir.resolve("src/main.cpp"), "#include \"../include/util.h\"\nint main() { return 0; }\n");
    Files.writeString(dir.resolve("src/lib.c"), "#include \"../include/impl.h\"\n");
    Files.writeString(dir.resolve("include/impl.h"), "#include \"util.h\"\n");
    Files.writeString(dir.resolve("include/util.h"), "int g();\n");
    Files.writeString(dir.resolve("include/alone.h"), "int h();\n");
  }

  @Test
  void headerRootsComeFromTheIncludeGraphAndGiveTheirConfigurations() throws Throwable {
    assertEquals("include/util.h\n  roots: src/lib.c src/main.cpp\n  configurations: Debug\n"
                 + "include/impl.h\n  roots: src/lib.c\n  configurations: Debug",
                 Main.run("resolve-roots", dir.toString(), "include/util.h", "include/impl.h"));
  }

  @Test
  void fileWithoutIncludersIsItsOwnRootAndOnlyItsConfigurationsCount() throws Throwable {
    assertEquals("src/lib.c\n  roots: src/lib.c\n  configurations: Lib\n"
                 + "include/alone.h\n  roots: include/alone.h\n  configurations:",
                 Main.run("resolve-roots", dir.toString(), "Lib=src/lib.c", "App=src/main.cpp", "src/lib.c", "include/alone.h"));
  }

  @Test
  void languageComesFromTheDeclaredKindThenTheExtensionThenTheEnabledLanguages() throws Throwable {
    assertEquals("src/lib.c: CPP (by name: C)\nsrc/main.cpp: CPP (by name: CPP)\ninclude/util.h: CPP (by name: none)",
                 Main.run("language-kind", dir.toString(), "src/lib.c=CPP", "src/lib.c", "src/main.cpp", "include/util.h"));
    Files.delete(dir.resolve("src/main.cpp"));
    assertEquals("include/util.h: C (by name: none)", Main.run("language-kind", dir.toString(), "include/util.h"));
  }
}
