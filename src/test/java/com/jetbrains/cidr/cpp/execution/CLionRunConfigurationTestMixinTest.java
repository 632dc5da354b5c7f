package com.jetbrains.cidr.cpp.execution;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Main;
import org.junit.jupiter.api.Test;

class CLionRunConfigurationTestMixinTest {
  @Test
  void addedConfigurationsMatchWithTheFirstSelectedAndChangedData() throws Throwable {
    assertEquals("* app: test/app | Debug\n  tests: test/tests | Debug\nas expected",
                 Main.run("run-configs", "app=app:Debug", "tests=tests:Release", "--set", "tests=tests:Debug",
                          "--expect", "app=app:Debug", "tests=tests:Debug"));
  }

  @Test
  void mismatchesInDataOrOrderAreReported() throws Throwable {
    assertEquals("* app: test/app | Debug\nnot as expected: expected:\nConfig{configName='app', data=test/app | Release}\n"
                 + "but was:\nConfig{configName='app', data=test/app | Debug}",
                 Main.run("run-configs", "app=app:Debug", "--expect", "app=app:Release"));
    assertEquals("* b: test/b | null\n  a: test/a | null\nnot as expected: expected:\n"
                 + "Config{configName='a', data=test/a | null}\nConfig{configName='b', data=test/b | null}\nbut was:\n"
                 + "Config{configName='b', data=test/b | null}\nConfig{configName='a', data=test/a | null}",
                 Main.run("run-configs", "b=b:-", "a=a:-", "--expect", "a=a:-", "b=b:-"));
  }

  @Test
  void setOnAMissingConfigurationFailsAndNoConfigurationsPassTheEmptyCheck() throws Throwable {
    assertEquals("no run configurations\nas expected", Main.run("run-configs", "--expect"));
    AssertionError error = org.junit.jupiter.api.Assertions.assertThrows(AssertionError.class,
      () -> Main.run("run-configs", "--set", "app=app:Debug"));
    assertEquals("Config not found: app", error.getMessage());
  }
}
