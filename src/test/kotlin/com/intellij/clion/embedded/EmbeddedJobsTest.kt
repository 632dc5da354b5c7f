package com.intellij.clion.embedded

import com.intellij.clion.embedded.debugger.peripheralview.EnumAccess
import com.intellij.clion.embedded.debugger.peripheralview.Format
import com.intellij.clion.embedded.debugger.peripheralview.RegisterAccess
import com.intellij.clion.embedded.debugger.peripheralview.SvdEnum
import com.intellij.clion.embedded.debugger.peripheralview.SvdEnumValue
import com.intellij.clion.embedded.debugger.peripheralview.SvdNodeBase
import com.intellij.clion.embedded.debugger.peripheralview.SvdParser
import com.intellij.clion.embedded.debugger.peripheralview.SvdRegister
import com.intellij.clion.embedded.debugger.peripheralview.SvdRegisterBigEndian
import com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesFormat
import com.intellij.clion.embedded.execution.debugtargets.live.NoData
import com.intellij.clion.embedded.execution.debugtargets.live.NumberStringValue
import host.Main
import host.Part008
import org.jdom.Element
import org.jdom.input.SAXBuilder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.io.StringReader
import java.math.BigInteger

class EmbeddedJobsTest {
  private val svd = File("src/test/resources/svd/sample.svd").path

  @Test
  fun svdViewShowsPeripheralsRegistersAndDecodedFields() {
    val out = Main.run("svd-view", svd, "--set", "GPIOA.MODER=0xE").toString()
    assertTrue(out.contains("MODER 0x40020000 32-bit READ_WRITE reset=0xA8000000 value=0x0000000E"), out)
    assertTrue(out.contains("MODER1 [3:2] READ_WRITE = Alternate"), out)   // 0b11 matches "#1x"
    assertTrue(out.contains("IDR 0x40020410 16-bit READ_ONLY"), out)      // derived peripheral, register size and access
    assertTrue(out.contains("AFR1 0x40020024"), out)                       // dim array
    assertTrue(out.endsWith("2 peripherals"), out)                         // no baseAddress: skipped
  }

  @Test
  fun svdCsvGoesThroughThePanelsExportAction(@TempDir dir: File) {
    val image = File(dir, "mem.bin").apply { writeBytes(ByteArray(0x420).also { it[0x400] = 4; it[0x403] = 0xA8.toByte() }) }
    val lines = Main.run("svd-csv", svd, "--read", image.path, "0x40020000", "GPIOB").toString().lines()
    assertEquals("Name,Value,Access,Address,Description", lines[0])
    assertEquals("GPIOB.MODER,0xA8000004,READ_WRITE,0x40020400,mode register", lines[2])
    assertEquals("GPIOB.MODER.MODER1,Output,READ_WRITE,[3:2],", lines[3])
    assertEquals("GPIOB.AFR0,Cannot access memory at address 0x40020420,READ_WRITE,0x40020420,", lines[7])   // outside the image
    assertEquals(9, lines.size)
  }

  @Test
  fun liveFormatJob() {
    assumeTrue(System.getenv("PATH").split(File.pathSeparator).any { File(it, "gdb").canExecute() })
    assertEquals("10 -> 0x0A\n-1 -> 0xFF\nmin 0xFF, max 0x0A", Main.run("live-format", "hex", "10", "-1"))
  }

  @Test
  fun bigEndianDevicesAndMissingBases(@TempDir dir: File) {
    val file = File(dir, "be.svd")
    file.writeText("""<device><cpu><endian>big</endian></cpu><peripherals>
      <peripheral><name>A</name><baseAddress>0x100</baseAddress><size>16</size><access>read-only</access>
        <registers><register><name>R</name><addressOffset>2</addressOffset></register></registers></peripheral>
      <peripheral derivedFrom="NONE"><name>B</name><baseAddress>0x200</baseAddress></peripheral>
      </peripherals></device>""")
    val nodes = Part008.parseSvd(file)
    assertEquals(listOf("A"), nodes.map { it.name })
    val reg = (nodes[0] as SvdNodeBase<*>).children.single() as SvdRegister
    assertTrue(reg is SvdRegisterBigEndian)
    assertEquals(0x102L, reg.startAddress)
    assertEquals(16, reg.bitSize)
    assertEquals(RegisterAccess.READ_ONLY, reg.access)
    assertEquals(listOf<Byte>(0x12, 0x34), reg.toBytes(0x1234).toList())
    assertEquals(0x1234L, SvdRegisterBigEndian.readBigEndianValue(byteArrayOf(0x12, 0x34), 0, 2))
    assertEquals(0x3412L, SvdRegister.readLittleEndianValue(byteArrayOf(0x12, 0x34), 0, 2))
    val doc = SAXBuilder().build(StringReader("<p derivedFrom='X'/>")).rootElement
    assertThrows(IllegalArgumentException::class.java) { SvdParser.parseDerivedFrom(doc, emptyMap<String, Element>()) }
  }

  @Test
  fun numbersAndFormats() {
    assertEquals(0xFFL, SvdParser.parseLong("0xff"))
    assertEquals(5L, SvdParser.parseLong("#101"))
    assertEquals("0b0101", Format.BIN.format(0x15, 4))
    assertEquals("017", Format.OCT.format(15, 8))
    assertEquals("4294967295", Format.DEC.format(-1, 32))
    val e = SvdEnum(EnumAccess.parse("read"))
    e.setEnumValues(arrayOf(SvdEnumValue("ON", "", 1, 1)))
    assertEquals("ON", e.getDisplayValue(3, 2))
    assertEquals("0x2", e.getDisplayValue(2, 2))
    assertEquals(EnumAccess.READ, e.usage)
  }

  @Test
  fun liveWatchFormatsAndMinMax() {
    assertEquals("0b11111110", LiveWatchesFormat.BINARY.formatNumber(-2L, 1))
    assertEquals("0x10000000000000000", LiveWatchesFormat.HEX.formatNumber(BigInteger.ONE.shiftLeft(64), 8))
    assertEquals("1.5", LiveWatchesFormat.HEX.format(NumberStringValue("1.5", "1.5"), 4))
    assertEquals("'a'", LiveWatchesFormat.DEFAULT.format(NumberStringValue(97L, "'a'"), 1))
    val big = NumberStringValue("big", "18446744073709551615")
    val small = NumberStringValue(2L, "2")
    assertEquals(big, small.max(big))
    assertEquals(small, NoData("").min(small))
    assertEquals(small, small.min(NumberStringValue(2.0, "2.0")))   // equal numbers keep this value
  }

  @Test
  fun iarSwitchesJob() {
    assertEquals("-I\n/a b\n-DX=1\n-DZ\n-Oh\n-Ol\n--preinclude f.h",
                 Main.run("iar-switches", "--ec++", "lang=C", "system-include=/a b", "macro=X=", "macro=Z", "opt=-1", "opt=1",
                          "framework=/f", "std=C99", "preinclude=f.h"))
    assertEquals("--ec++\n-r\n-o\nx.o", Main.run("iar-switches", "--ec++", "lang=CPP", "debug=0", "obj=x.o"))
  }

  @Test
  fun devicesTreeJobGroupsByVendorAndGroupAndLiftsEmptyLevels() {
    assertEquals("ST\n  F4\n    A  [ST F4 A d]\n    B  [ST F4 B null]\nN\n  C  [N  C null]\nF\n  D  [F D null]",
                 Main.run("devices-tree", "ST/F4/A:d", "N//C", "ST/F4/B", "/F/D"))
  }

  @Test
  fun svdReadCoalescesRegistersIntoMemoryReads(@TempDir dir: File) {
    val image = File(dir, "mem.bin")
    image.writeBytes(ByteArray(0x28).also { it[0] = 0x0E; it[0x10] = 0x34; it[0x11] = 0x12; it[0x24] = 8 })
    val out = Main.run("svd-read", svd, image.path, "0x40020000").toString()
    assertTrue(out.contains("MODER1 [3:2] READ_WRITE = Alternate"), out)
    assertTrue(out.contains("IDR 0x40020010 16-bit READ_ONLY reset=0x0000 value=0x1234"), out)
    assertTrue(out.contains("AFR1 0x40020024 32-bit READ_WRITE reset=0x00000000 value=0x00000008"), out)
    // GPIOB lies outside the image: AFR0 and AFR1 are read as one range, so both carry its error
    assertTrue(out.contains("AFR1 0x40020424 32-bit READ_WRITE reset=0x00000000 error: Cannot access memory at address 0x40020420"), out)
    assertTrue(out.endsWith("7 view updates"), out)
  }

  @Test
  fun svdCsvOpenWritesAScratchFileNamedAfterTheRun(@TempDir dir: File) {
    System.setProperty("idea.scratch.path", dir.path)
    try {
      val out = Main.run("svd-csv", svd, "--open", "app", "GPIOA").toString().lines()
      assertTrue(Regex("opened .*/sample-app-\\d{4}-\\d\\d-\\d\\d-\\d\\d_\\d\\d_\\d\\d\\.csv").matches(out[0]), out[0])
      assertEquals(listOf("GPIOA.IDR", "GPIOA.IDR.IDR0"), out.drop(1).filter { it.contains("IDR") }.map { it.substringBefore(",") })
      assertTrue(Main.run("svd-csv", svd, "--open", "", "GPIOA").toString().lines()[0].contains("/sample-2"))   // no run profile
    }
    finally {
      System.clearProperty("idea.scratch.path")
    }
  }
}
