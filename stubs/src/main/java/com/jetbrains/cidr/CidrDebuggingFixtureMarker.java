// Stand-in for the host's API: what a test case calls on its debugging fixture.
package com.jetbrains.cidr;

public interface CidrDebuggingFixtureMarker {
  void setUp() throws Exception;

  void tearDown() throws Exception;

  void waitForDebuggerAndSwingEvents();
}
