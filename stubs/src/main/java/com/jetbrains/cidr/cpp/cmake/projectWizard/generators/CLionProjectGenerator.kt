// Stand-in for the absent IDE host: a C/C++ new-project generator; its settings page is made once, when first asked for.
package com.jetbrains.cidr.cpp.cmake.projectWizard.generators

import com.intellij.platform.DirectoryProjectGenerator
import com.intellij.platform.ProjectGeneratorPeer

abstract class CLionProjectGenerator<T> : DirectoryProjectGenerator<T> {
  private val peer = lazy { createPeer() }

  abstract fun createPeer(): ProjectGeneratorPeer<T>

  fun createLazyPeer(): Lazy<ProjectGeneratorPeer<T>> = peer
}
