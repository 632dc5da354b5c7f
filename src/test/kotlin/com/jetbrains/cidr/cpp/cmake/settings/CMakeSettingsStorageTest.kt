package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.CMakeSettings
import host.Main
import org.jdom.Element
import org.jdom.input.SAXBuilder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.StringReader
import java.nio.file.Files
import java.nio.file.Path

class CMakeSettingsStorageTest {
  private fun xml(text: String): Element = SAXBuilder().build(StringReader(text)).rootElement

  private fun project(dir: String) = object : Project {
    override fun getName() = "p"
    override fun getBasePath() = dir
  }

  @Test
  fun profilesJobReadsRenamesToolchainAndWritesBack(@TempDir dir: Path) {
    val file = dir.resolve("workspace.xml")
    Files.writeString(file, """<project><component name="CMakeSettings"><configurations>
      <configuration PROFILE_NAME="Debug-gcc" CONFIG_NAME="Debug" TOOLCHAIN_NAME="gcc" />
      <configuration PROFILE_NAME="Mine" CONFIG_NAME="Release" TOOLCHAIN_NAME="gcc" ENABLED="false" />
      </configurations></component></project>""")
    val out = Main.run("cmake-profiles", file.toString(), "gcc=clang").toString()
    assertTrue(out.contains("Debug-clang: build type Debug, toolchain clang, enabled"), out)
    assertTrue(out.contains("Mine: build type Release, toolchain clang, disabled"), out)
    assertTrue(out.contains("PROFILE_NAME=\"Debug-clang\""), out)
  }

  @Test
  fun defaultsAreLeftOutAndReadBack() {
    val profile = CMakeSettings.Profile("P", "Default", null, null, true, emptyMap(), null, null, true, false,
                                        CMakeSettings.State.Location.NOT_SHARED, false)
    val element = CMakeSettings.State(false, listOf(profile)).toElement()
    val config = element.getChild("configurations").getChild("configuration")
    assertNull(config.getAttributeValue("CONFIG_NAME"))
    assertNull(config.getAttributeValue("GENERATION_PASS_SYSTEM_ENVIRONMENT"))
    assertNull(element.getAttributeValue("AUTO_RELOAD"))
    val back = element.toState(CMakeSettings.State.Location.NOT_SHARED).profiles.single()
    assertNull(back.buildType)
    assertTrue(back.passSystemEnvironment)
  }

  @Test
  fun presetProfileKeepsOnlyItsMarkers() {
    val profile = CMakeSettings.Profile("preset", "Release", "tc", "-DX=1", false, mapOf("A" to "1"), null, "-j4", false, true,
                                        CMakeSettings.State.Location.SHARED, true)
    val config = CMakeSettings.State(false, listOf(profile)).toElement().getChild("configurations").getChild("configuration")
    assertEquals(setOf("PROFILE_NAME", "ENABLED", "FROM_PRESET"), config.attributes.map { (it as org.jdom.Attribute).name }.toSet())
    assertTrue(config.children.isEmpty())
  }

  @Test
  fun legacySingleProfileTakesDebugAndSharedBuildOptions() {
    val state = xml("""<state GENERATION_PASS_SYSTEM_ENVIRONMENT="yes" CONFIG_NAME="Release" ADDITIONAL_BUILD_OPTIONS="-j2"
                       BUILD_OPTIONS="-j9" PROFILE_NAME="Old" />""").toState(CMakeSettings.State.Location.NOT_SHARED)
    val profile = state.profiles.single()
    assertEquals("Debug", profile.buildType)
    assertEquals("-j2", profile.buildOptions)
    assertFalse(profile.passSystemEnvironment)   // only "true" is true
    assertTrue(profile.enabled)
    assertTrue(xml("<state />").toState(CMakeSettings.State.Location.NOT_SHARED).profiles.isEmpty())
  }

  @Test
  fun emptyElementClearsTheStorage() {
    val storage = CMakeWorkspaceSettingsStorage(project("/tmp/none"))
    storage.loadState(xml("""<state><configurations><configuration PROFILE_NAME="A" /></configurations></state>"""))
    assertEquals(listOf("A"), storage.cmakeState!!.profiles.map { it.name })
    storage.loadState(xml("<state />"))
    assertNull(storage.cmakeState)
  }
}
