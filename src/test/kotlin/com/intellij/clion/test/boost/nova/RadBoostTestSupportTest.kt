package com.intellij.clion.test.boost.nova

import com.intellij.openapi.project.Project
import com.jetbrains.rider.model.RadFindTestParams
import com.jetbrains.rider.model.RadTestElementModel
import com.jetbrains.rider.model.radUnitTestsModel
import com.jetbrains.rider.projectView.solution
import host.Main
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RadBoostTestSupportTest {
  private val project = object : Project {
    override fun getName() = "p"
    override fun getBasePath() = null
  }

  @Test
  fun `job creates the boost element`() {
    assertEquals("boost: boost: suite outer/inner, test checks", Main.run("boost-test-element", "outer/inner", "checks"))
  }

  @Test
  fun `location path loses its trailing marker before the backend is asked, and a miss gives no element`() {
    Main.run("boost-test-element", "x")
    val asked = mutableListOf<RadFindTestParams>()
    project.solution.radUnitTestsModel.findTests.set { params ->
      asked += params
      if (params.suiteAsPath?.last() == "b") listOf(RadTestElementModel(arrayOf("a", "b"), "t")) else emptyList()
    }
    val found = RadBoostTestSupport().findTestScopeElementsSync("a/b<>", "cfg", null, project, object : com.intellij.psi.search.GlobalSearchScope() {}) { object : com.jetbrains.cidr.execution.testing.CidrTestScopeElementImpl.AbstractPropertiesGenerator() {} }
    assertArrayEquals(arrayOf("a", "b"), asked.single().suiteAsPath)
    assertTrue(asked.single().singleTest)
    assertEquals("suite a/b, test t", found.single().let { "suite ${it.suiteName}, test ${it.testName}" })
    assertTrue(RadBoostTestSupport().findTestScopeElementsSync("a/c", "cfg", null, project, object : com.intellij.psi.search.GlobalSearchScope() {}) { object : com.jetbrains.cidr.execution.testing.CidrTestScopeElementImpl.AbstractPropertiesGenerator() {} }.isEmpty())
  }

  @Test
  fun `job finds the test at a location and the suite names, once each`() {
    assertEquals("backend asked: suites a/b, single test true\nfound: boost: suite a/b, test t1\n" +
                 "backend asked: suites (all), single test false\nsuites: a/b, c",
                 Main.run("boost-find-tests", "a/b<>", "a/b:t1", "a/b:t2", "c:t3"))
  }
}
