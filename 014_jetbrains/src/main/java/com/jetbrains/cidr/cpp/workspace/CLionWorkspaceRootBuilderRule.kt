/*
 * A JUnit rule that, before each test, turns the CLion workspace model roots builder on or off,
 * with the setting tied to the given disposable.
 */
package com.jetbrains.cidr.cpp.workspace

import com.intellij.clion.ide.CLionWorkspaceModelRootsBuilder
import com.intellij.openapi.Disposable
import org.junit.rules.ExternalResource

class CLionWorkspaceRootBuilderRule(private val enable: Boolean = true,
                                    private val testDisposable: Disposable,
) : ExternalResource() {
  override fun before() {
    CLionWorkspaceModelRootsBuilder.setEnabled(enable, testDisposable)
  }
}
