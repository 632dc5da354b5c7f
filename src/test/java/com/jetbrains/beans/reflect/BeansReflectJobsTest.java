package com.jetbrains.beans.reflect;

import host.Main;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertTrue;

// SessionService, RequestSender and DigestState unpack hidden string tables (not among the sources) when they
// load: each job says which class cannot load instead of a result.
class BeansReflectJobsTest {
  private static void assertCannotLoad(String out, String className) {
    assertTrue(out.startsWith("cannot run: ExceptionInInitializerError in the static initializer of " + className), out);
  }

  @Test
  void sessionDescriptor() throws Throwable {
    Path xml = Files.createTempFile("session", ".xml");
    Files.writeString(xml, "<session><host>h</host></session>");
    assertCannotLoad((String) Main.run("session-descriptor", xml.toString()), "com.jetbrains.beans.reflect.SessionService");
  }

  @Test
  void floatingPing() throws Throwable {
    assertCannotLoad((String) Main.run("floating-ping", "1.0"), "com.jetbrains.beans.reflect.RequestSender");
  }

  @Test
  void beanDigest() throws Throwable {
    assertCannotLoad((String) Main.run("bean-digest", "abc"), "com.jetbrains.beans.reflect.DigestState");
  }
}
