package com.intellij.clion.radler.testing

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.cidr.execution.testing.CidrTestScopeElement
import com.jetbrains.rider.model.RadTestElementModel
import com.jetbrains.rider.model.RadTestFramework

/** Turns the backend's description of a test of one framework into the test element the run configurations use. */
interface RadTestFrameworkExtension {
  fun accepts(framework: RadTestFramework): Boolean

  val urlSchema: String

  fun create(model: RadTestElementModel): CidrTestScopeElement

  companion object {
    val EP_NAME = ExtensionPointName.create<RadTestFrameworkExtension>("cidr.radler.testFrameworkExtension")
  }
}
