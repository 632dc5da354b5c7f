// Stand-in for the host's test API: the test data of a CMake test, a directory under the CMake test data.
package com.jetbrains.cidr.cpp.cmake;

import com.jetbrains.cidr.CidrTestDataFixture;

public class CMakeTestDataFixture extends CidrTestDataFixture {
  public CMakeTestDataFixture(String relativePath) {
    super(CidrTestDataFixture.getCMakeTestData().resolve(relativePath).toFile());
  }
}
