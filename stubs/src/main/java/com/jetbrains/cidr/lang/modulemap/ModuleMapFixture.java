// Stand-in for the host's API: the module-map part of a C/C++ test (no module maps are built here).
package com.jetbrains.cidr.lang.modulemap;

import com.jetbrains.cidr.CidrCodeInsightFixture;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.CidrTestDataFixture;

public class ModuleMapFixture {
  public ModuleMapFixture(CidrTestDataFixture testDataFixture, CidrProjectFixture<?> projectFixture, CidrCodeInsightFixture codeInsightFixture) {}
}
