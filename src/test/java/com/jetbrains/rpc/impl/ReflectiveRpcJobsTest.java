package com.jetbrains.rpc.impl;

import host.Main;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

// The reflection table and the codec's string table are hidden (not among the sources): their classes fail
// to load, and the jobs say so instead of a result.
class ReflectiveRpcJobsTest {
  @Test
  void codecCannotLoadWithoutItsStringTable() throws Throwable {
    String out = (String) Main.run("bignum-codec", "3233", "17", "65");
    assertTrue(out.startsWith("cannot run: ExceptionInInitializerError"), out);
    assertTrue(out.contains("StringIndexOutOfBoundsException"), out);
  }

  @Test
  void sessionCheckCannotRunWithoutTheReflectionTable() throws Throwable {
    String out = (String) Main.run("rpc-check-session", "3");
    assertTrue(out.startsWith("cannot run: "), out);
  }
}
