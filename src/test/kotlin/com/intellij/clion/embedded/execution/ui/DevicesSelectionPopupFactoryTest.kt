package com.intellij.clion.embedded.execution.ui

import host.Main
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DevicesSelectionPopupFactoryTest {
  private val devices = arrayOf("ST/STM32F4/STM32F407VG:Cortex-M4", "ST/STM32F4/STM32F411RE", "NXP/LPC/LPC1768")

  @Test
  fun jobPreselectsTheInitialMcuFiltersOnTypingAndPicksWithEnter() {
    val out = Main.run("devices-popup", "STM32F407VG", "--type", "stm32f4", "--enter", *devices).toString()
    assertTrue(out.startsWith("Select Device (350x400)\nsearch: 'STM32F407VG'\n  ST\n    STM32F4\n      STM32F407VG  <selected>\n"), out)
    assertTrue(out.contains("search: 'stm32f4'\n  ST\n    STM32F4\n      STM32F407VG  <selected>\n      STM32F411RE\n"), out)
    assertTrue(out.endsWith("picked: STM32F407VG, popup closed"), out)
  }

  @Test
  fun enterWithoutSelectionClosesFromTheTreeButNotFromTheSearchField() {
    val fromTree = Main.run("devices-popup", "NONE", "--type", "lpc", "--enter", *devices).toString()
    assertTrue(fromTree.contains("search: 'lpc'\n  NXP\n    LPC\n      LPC1768\n"), fromTree)   // description and vendor are searched
    assertTrue(fromTree.endsWith("picked: none, popup closed"), fromTree)
    val fromSearch = Main.run("devices-popup", "NONE", "--enter-search", *devices).toString()
    assertTrue(fromSearch.contains("(No devices found)"), fromSearch)
    assertTrue(fromSearch.endsWith("picked: nothing, popup open"), fromSearch)
  }
}
