// Stand-in for the absent IDE host: a test fixture that the project fixture tells when the project is open.
package com.jetbrains.cidr;

public interface CidrProjectDependentFixtureBase {
  default void afterProjectOpened() throws Exception {}

  default void beforeProjectClosed() throws Exception {}
}
