// Stand-in for the host's API: the fixture that runs a test project's configurations; set up and torn down with the test, it waits for what it starts.
package com.jetbrains.cidr.execution;

import com.jetbrains.cidr.CidrProjectFixture;

public class CidrExecutionFixture<PROJECT_FIXTURE extends CidrProjectFixture> {
  protected final PROJECT_FIXTURE myProjectFixture;

  public CidrExecutionFixture(PROJECT_FIXTURE projectFixture) { myProjectFixture = projectFixture; }

  public PROJECT_FIXTURE getProjectFixture() { return myProjectFixture; }

  public void setUp() throws Exception {}

  public void tearDown() throws Exception {}
}
