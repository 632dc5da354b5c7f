package com.intellij.clion.radler.testing

import com.intellij.openapi.project.Project
import com.jetbrains.cidr.execution.testing.CidrTestScopeElement
import com.jetbrains.rd.platform.util.callWithCancellation
import com.jetbrains.rider.model.RadFindTestParams
import com.jetbrains.rider.model.RadTestElementModel
import com.jetbrains.rider.model.RadTestFramework
import com.jetbrains.rider.model.radUnitTestsModel
import com.jetbrains.rider.projectView.solution

/** Test lookup of one framework through the backend; [separator] stands between a suite path and a test name. */
abstract class RadTestLanguageSupport(val framework: RadTestFramework, val separator: String) {
  protected fun findTests(project: Project, params: RadFindTestParams): List<RadTestElementModel> =
    project.solution.radUnitTestsModel.findTests.callWithCancellation(params)

  protected fun createTestElement(project: Project, test: RadTestElementModel): MutableCollection<CidrTestScopeElement> =
    RadTestFrameworkExtension.EP_NAME.extensionList.filter { it.accepts(framework) }.mapTo(mutableListOf()) { it.create(test) }
}
