// Stand-in for the host's API: what a test case calls on its code-insight fixture.
package com.jetbrains.cidr;

public interface CidrCodeInsightFixtureMarker {
  void setUp() throws Exception;

  void tearDown() throws Exception;
}
