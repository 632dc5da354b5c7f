package com.jetbrains.cidr.cpp.execution.debugger

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.io.ByteArrayOutputStream
import java.nio.file.Files
import java.nio.file.Path

class CMakePacketsTest {
  @TempDir
  lateinit var dir: Path

  private fun ints(vararg values: Any): ByteArray = ByteArrayOutputStream().also { out ->
    values.forEach { v ->
      if (v is String) CMakePackets.writeString(out, v) else CMakePackets.writeInt(out, v as Int)
    }
  }.toByteArray()

  private fun packet(type: Int, vararg values: Any): ByteArray {
    val body = ints(*values)
    return ints(type, body.size) + body
  }

  @Test
  fun debugPacketsJobSendsCommandsAndReadsTheServerStream() {
    val stream = packet(0, 1, "\n") + packet(17, 7) + packet(22, 1, "X", "on", 4) + packet(15, 3)
    val file = Files.write(dir.resolve("server.bin"), stream).toString()
    val out = Main.run("cmake-debug-packets", file, "handshake:tok", "break:/p/CMakeLists.txt:3").toString()
    assertTrue(out.startsWith("sent CmakePacketCsHandshake{debugToken='tok'}: 01 00 00 00 07 00 00 00 03 00 00 00 74 6f 6b\n"), out)
    assertTrue(out.contains("received CMakePacketScBreakpointCreated{breakpointId=7}"), out)
    assertTrue(out.contains("varName='X', varValue='on', line=4"), out)
    assertTrue(out.endsWith("received CMakeScTargetExited{exitCode=3}"), out)
  }

  @Test
  fun stoppedTargetReadsBacktraceWithLineZeroAsFirstLineAndUnknownReasonAsInvalid() {
    val payload = CMakePackets.Payload(ints(42, 0, "", 1, 5, "f", "a", "/x", 0, 1, "a"))
    val stopped = CMakePackets.readTargetStopped(payload)
    assertEquals(CMakeDebugConstants.CMakeTargetStopReason.Invalid, stopped.stopReason)
    assertTrue(stopped.toString().contains("line='1'"), stopped.toString())
  }

  @Test
  fun malformedPayloadsAndLinesAreRejected() {
    assertThrows<CMakePackets.CMakeParsePacketException> { CMakePackets.Payload(byteArrayOf(1, 0)).readInt() }
    assertThrows<CMakePackets.CMakeParsePacketException> { CMakePackets.Payload(ints(-1)).readString() }
    assertThrows<CMakePackets.CMakeParsePacketException> { CMakePackets.Payload(ints(5) + byteArrayOf(65)).readString() }
    assertThrows<IllegalArgumentException> { CMakePackets.CMakePacketCsCreateBreakpoint("f", 0) }
    assertThrows<IllegalArgumentException> { CMakePackets.CMakePacketCsVarsIn(0, 1, 0) }
  }
}

class CMakeListRunConfigurationTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun debugConfigJobRunsOnTheLoadedProfilesOnly() {
    Files.writeString(dir.resolve("CMakeLists.txt"), "cmake_minimum_required(VERSION 3.10)\nproject(p NONE)\n")
    val out = Main.run("cmake-debug-config", dir.toString()).toString()
    assertTrue(out.contains("factory CMakeListConfigurationFactory: applicable true"), out)
    assertTrue(out.contains("supported profiles: Debug\nruns on profile Debug: true\nruns on another target: false\n"), out)
    assertTrue(out.endsWith("debug state: CMakeRunProfileState"), out)
  }
}

class CMakeLineBreakpointTypeTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun breakpointsGoOnlyOnCMakeLinesHoldingMoreThanBlanksAndComments() {
    val file = Files.writeString(dir.resolve("x.cmake"), "set(A 1)\n\n  # note\n   \nmessage(\"#\") # why\n").toString()
    assertEquals("CMake Line Breakpoints (CMakeLineBreakpoint)\n1 + set(A 1)\n2 - \n3 -   # note\n4 -    \n5 + message(\"#\") # why",
                 Main.run("cmake-breakpoint-lines", file).toString())
    val other = Files.writeString(dir.resolve("x.txt"), "set(A 1)\n").toString()
    assertTrue(Main.run("cmake-breakpoint-lines", other).toString().endsWith("1 - set(A 1)"))
  }
}
