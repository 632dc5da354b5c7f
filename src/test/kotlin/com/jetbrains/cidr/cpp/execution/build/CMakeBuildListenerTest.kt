package com.jetbrains.cidr.cpp.execution.build

import com.intellij.execution.process.ProcessOutputTypes
import com.intellij.openapi.progress.ProgressIndicator
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CMakeBuildListenerTest {
  @Test
  fun ninjaStepsGiveIndexOverTotalAndStderrIsSkipped() {
    val indicator = ProgressIndicator()
    val listener = CMakeBuildListener(indicator, isNinja = true)
    listener.onTextAvailable("[1/4] Building C object a.o", ProcessOutputTypes.STDOUT)
    listener.onTextAvailable("[3/4] Linking C executable p", ProcessOutputTypes.STDERR)
    assertEquals(0.25, indicator.fraction)
    assertEquals("Building C object a.o", indicator.text2)
  }

  @Test
  fun makefileLinesArriveInPiecesAndOtherLinesAreIgnored() {
    val indicator = ProgressIndicator()
    val ignored = mutableListOf<String>()
    val listener = object : CMakeBuildListener(indicator) {
      override fun chunkIgnored(chunk: String) { ignored += chunk }
    }
    listener.onTextAvailable("warning: some", ProcessOutputTypes.STDOUT)
    listener.onTextAvailable(" text\n", ProcessOutputTypes.STDOUT)
    assertTrue(indicator.isIndeterminate)
    listener.onTextAvailable("[ 40%] Build", ProcessOutputTypes.STDOUT)
    listener.onTextAvailable("ing x\n", ProcessOutputTypes.STDOUT)
    assertEquals(listOf("warning: some", " text\n"), ignored)
    assertEquals(0.4, indicator.fraction)
    assertEquals("Building x", indicator.text2)
  }
}
