package com.jetbrains.cidr.cpp.cmake.model

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File

class CommonInfoTest {
  @Test
  fun jobDropsDependencyFilesFromResources() {
    val out = Main.run("cmake-common-info", "v2", "src:/p/a.h", "dep:/p/b/../a.h", "adjust").toString()
    assertTrue(out.endsWith("adjust\n  dependencies: /p/a.h\n  headers/resources: none"), out)
  }

  @Test
  fun bothVersionsKeepOneEntryPerCanonicalPathAndRemoveByIt() {
    for (info in listOf(CommonInfoV1(), CommonInfoV2())) {
      info.addSourceFile(File("/p/x.h"))
      info.addSourceFile(File("/p/./x.h"))
      info.addSourceFile(File("/p/y.h"))
      info.removeResources(mutableListOf(File("/p/q/../y.h")))
      assertEquals(1, info.headerAndResourceFiles.size, info.javaClass.simpleName)
      info.addDependencyFile(File("/p/x.h"))
      info.adjustDependencyByResources()
      info.compact()
      assertEquals(emptySet<File>(), info.headerAndResourceFiles, info.javaClass.simpleName)
      assertEquals(1, info.cmakeDependencyFiles.size)
    }
  }
}
