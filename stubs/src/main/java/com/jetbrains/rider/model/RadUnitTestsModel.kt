// Stand-in for the absent IDE host: the protocol model through which the C/C++ backend finds unit tests.
package com.jetbrains.rider.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rider.projectView.Solution

enum class RadTestFramework { Boost }

class RadFindTestParams(
  val framework: RadTestFramework,
  val suiteAsPath: Array<String>? = null,
  val style: String? = null,
  val discover: Boolean,
  val singleTest: Boolean
)

class RadTestElementModel(val suites: Array<String>?, val test: String?)

class RadUnitTestsModel {
  val findTests = RdCall<RadFindTestParams, List<RadTestElementModel>>()
}

val Solution.radUnitTestsModel: RadUnitTestsModel
  get() = getOrCreateExtension(RadUnitTestsModel::class.java) { RadUnitTestsModel() }
