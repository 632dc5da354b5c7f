/*
 * Finds Boost tests through the solution's unit-test model. A location path is normalized into a
 * suite array and used to look up a single test. Suite names are collected by discovering all
 * tests and joining each test's suites into a path. The split and join helpers of the scope
 * element convert between arrays and paths, and toSuiteArray is open so that subclasses can change
 * how paths are split.
 */
package com.intellij.clion.test.boost.nova

import com.intellij.clion.radler.testing.RadTestLanguageSupport
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Condition
import com.intellij.psi.search.GlobalSearchScope
import com.jetbrains.cidr.execution.testing.CidrTestScopeElement
import com.jetbrains.cidr.execution.testing.CidrTestScopeElementImpl
import com.jetbrains.cidr.execution.testing.boost.BoostTestLanguageSupport
import com.jetbrains.rd.platform.util.callWithCancellation
import com.jetbrains.rider.model.RadFindTestParams
import com.jetbrains.rider.model.RadTestElementModel
import com.jetbrains.rider.model.RadTestFramework
import com.jetbrains.rider.model.radUnitTestsModel
import com.jetbrains.rider.projectView.solution
import java.util.function.Function

open class RadBoostTestSupport : RadTestLanguageSupport(RadTestFramework.Boost, ":"), BoostTestLanguageSupport {

  companion object {
    /**
     * A null suites array gives null; otherwise the parts are joined into one path.
     */
    internal fun joinToSuitePath(suites: Array<String>?) : String? =
      suites?.let { CidrTestScopeElementImpl.createPathFromParts(*it) }
  }

  override fun findTestScopeElementsSync(
    locationPath: String,
    configName: String,
    metainfo: String?,
    project: Project,
    scope: GlobalSearchScope,
    generator: Function<CidrTestScopeElementImpl, CidrTestScopeElementImpl.AbstractPropertiesGenerator>
  ): MutableCollection<CidrTestScopeElement> {
    val findTestParams =
      RadFindTestParams(framework, suiteAsPath = locationPath.normalizePath(), style = "__CIDR_SuiteAsPath", discover = true, singleTest = true)
    // Only the first match is used. When nothing is found, an empty mutable list is returned.
    val test = findTests(project, findTestParams).firstOrNull() ?: return mutableListOf()
    return createTestElement(project, test)
  }

  override fun collectAllSuiteNames(project: Project, conditionForSuiteName: Condition<String>?) : Set<String> {
    val tests = project.solution.radUnitTestsModel.findTests.callWithCancellation(
      RadFindTestParams(framework, discover = true, singleTest = false)
    )
    // Tests with null suites are skipped. A null condition keeps every name, and toSet merges the
    // duplicate paths of tests that share a suite.
    return tests.mapNotNull { joinToSuitePath(it.suites) }
      .filter { conditionForSuiteName == null || conditionForSuiteName.value(it) }
      .toSet()
  }

  protected open fun toSuiteArray(suitePath: String?) : Array<String>? =
    suitePath?.let { CidrTestScopeElementImpl.splitPath(it).toTypedArray() }

  // A trailing "<>" marker is dropped before splitting the path into suites
  private fun String.normalizePath() : Array<String>? = when {
    // Cutting the last two characters keeps everything before the marker, so a path of just "<>"
    // is split as an empty string.
    this.endsWith("<>") -> this.substring(0, this.length - 2).let(::toSuiteArray)
    else -> toSuiteArray(this)
  }
}
