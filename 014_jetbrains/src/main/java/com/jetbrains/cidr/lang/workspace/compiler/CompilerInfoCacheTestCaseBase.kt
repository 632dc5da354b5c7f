/*
 * Runs compiler-info lookups through a CompilerInfoCache for a compiler kind and executable that
 * each subclass supplies, along with its tool environment. Tests are skipped when no compiler is
 * available, and they run off the dispatch thread because getCompilerInfo blocks while the cache
 * resolves.
 */
package com.jetbrains.cidr.lang.workspace.compiler

import com.intellij.openapi.progress.blockingContextScope
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.util.Pair
import com.jetbrains.cidr.lang.OCLanguageKind
import com.jetbrains.cidr.lang.fixtures.OCCodeInsightTestCase
import com.jetbrains.cidr.lang.fixtures.OCMockProjectFixture
import com.jetbrains.cidr.lang.toolchains.CidrCompilerSwitches
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment
import com.jetbrains.cidr.lang.workspace.OCWorkspaceInterner

import java.io.File

abstract class CompilerInfoCacheTestCaseBase : OCCodeInsightTestCase() {
  /**
   * A null compiler pair from the subclass disables every test in the class, rather than failing
   * it.
   */
  override fun shouldRunTest(): Boolean = super.shouldRunTest() && getCompilerKindAndExecutable() != null

  override fun runInDispatchThread(): Boolean = false

  protected abstract fun getEnvironment(): CidrToolEnvironment

  /**
   * Returning null means no compiler is available here; a non-null pair must carry both a kind and
   * an existing executable.
   */
  protected abstract fun getCompilerKindAndExecutable(): Pair<OCCompilerKind, File>?

  protected fun getCompilerInfo(cache: CompilerInfoCache, args: List<String>, lang: OCLanguageKind): CompilerInfoCache.Result {
    // Blocks the calling thread until the cache returns, which is why runInDispatchThread is
    // false.
    return runBlockingCancellable {
      blockingContextScope {
        val switches = CidrCompilerSwitches(args)
        // getCompilerKindAndExecutable is called twice, so it must return the same non-null pair
        // each time or the !! throws; the fixture must also be an OCMockProjectFixture, and its IO
        // directory serves as the working directory.
        cache.getCompilerInfo(
          project, lang, switches,
          getCompilerKindAndExecutable()!!.first!!,
          getCompilerKindAndExecutable()!!.second!!,
          (myProjectFixture as OCMockProjectFixture).projectIODir.toFile(),
          getEnvironment(), OCWorkspaceInterner()
        )
      }
    }
  }
}
