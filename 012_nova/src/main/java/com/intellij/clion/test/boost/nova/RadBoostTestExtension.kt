/*
 * Turns unit-test model entries into Boost test scope elements. It accepts only the Boost
 * framework and reports "boost" as its URL schema. Each element is built from the model's joined
 * suite path and its test name.
 */
package com.intellij.clion.test.boost.nova

import com.intellij.clion.radler.testing.RadTestFrameworkExtension
import com.jetbrains.cidr.execution.testing.CidrTestScopeElement
import com.jetbrains.cidr.execution.testing.boost.CidrBoostTestElements
import com.jetbrains.rider.model.RadTestElementModel
import com.jetbrains.rider.model.RadTestFramework

class RadBoostTestExtension : RadTestFrameworkExtension {
    override fun accepts(framework: RadTestFramework) : Boolean =
      framework === RadTestFramework.Boost

    override val urlSchema: String = "boost"

    /**
     * A null suites array gives a null suite path, which is passed on as it is.
     */
    override fun create(model: RadTestElementModel) : CidrTestScopeElement =
      CidrBoostTestElements.createTestScopeElementForSuiteAndTest(
        RadBoostTestSupport.joinToSuitePath(model.suites), model.test
      )
}
