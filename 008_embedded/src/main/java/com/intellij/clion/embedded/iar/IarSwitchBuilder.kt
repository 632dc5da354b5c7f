/*
 * Turns generic compiler options into IAR command-line switches by appending them through the
 * inherited withSwitch, and every method returns the builder so calls can be chained. Framework
 * paths, undefined macros, language standard, syntax-only and executable options are accepted but
 * add nothing. The C++ switch comes from the constructor and is added only for C++ language kinds.
 */
package com.intellij.clion.embedded.iar

import com.jetbrains.cidr.lang.OCLanguageKind
import com.jetbrains.cidr.lang.OCLanguageStandard
import com.jetbrains.cidr.lang.toolchains.CidrSwitchBuilder
import com.jetbrains.cidr.lang.workspace.compiler.CompilerSpecificSwitchBuilder

/**
 * The switches builder for IAR compilers.
 */
class IarSwitchBuilder(builder: CidrSwitchBuilder, private val cppSwitch: String) : CompilerSpecificSwitchBuilder(builder) {

  override fun withLanguageKind(kind: OCLanguageKind): CompilerSpecificSwitchBuilder {
    // C kinds add no switch; only C++ kinds get the switch supplied by the caller.
    if (kind.isCpp) withSwitch(cppSwitch)

    return this
  }

  /**
   * System and quote include paths are not told apart from normal ones; both go through
   * withIncludePath as -I.
   */
  override fun withSystemIncludePath(path: String): CompilerSpecificSwitchBuilder {
    return withIncludePath(path)
  }

  override fun withIncludePath(path: String): CompilerSpecificSwitchBuilder {
    // "-I" and the path are added as two separate switches.
    return withSwitch("-I").withSwitch(path)
  }

  override fun withNoStdInc(): CompilerSpecificSwitchBuilder {
    return withSwitch("--no_system_include")
  }

  override fun withFrameworkSearchPath(path: String): CompilerSpecificSwitchBuilder {
    return this
  }

  override fun withSystemFrameworkSearchPath(path: String): CompilerSpecificSwitchBuilder {
    return this
  }

  override fun withForceInclude(file: String): CompilerSpecificSwitchBuilder {
    // Unlike -I, the option and the file name are joined into one switch string.
    return withSwitch("--preinclude $file")
  }

  override fun withQuoteIncludePath(path: String): CompilerSpecificSwitchBuilder {
    return withIncludePath(path)
  }

  override fun withMacro(name: String, value: String?): CompilerSpecificSwitchBuilder {
    if (value == null) return withMacro(name)

    // An empty value is written as 1, so ("X", "") gives "-DX=1", while a null value gives a bare
    // "-DX".
    return withSwitch("-D$name=${value.ifEmpty { "1" }}")
  }

  override fun withMacro(name: String): CompilerSpecificSwitchBuilder {
    return withSwitch("-D$name")
  }

  override fun withUndefMacro(macro: String): CompilerSpecificSwitchBuilder {
    return this
  }

  override fun withDebugInfo(level: Int): CompilerSpecificSwitchBuilder {
    // The level is ignored, and "-r" is added for any value.
    return withSwitch("-r")
  }

  override fun withDisableOptimization(): CompilerSpecificSwitchBuilder {
    return withSwitch("-On")
  }

  override fun withOptimizationLevel(level: Int): CompilerSpecificSwitchBuilder {
    // Levels 0 to 2 map to -On, -Ol and -Om; any other value, including 5 or -1, falls through to
    // -Oh.
    when (level) {
      0 -> withSwitch("-On")
      1 -> withSwitch("-Ol")
      2 -> withSwitch("-Om")
      else -> withSwitch("-Oh")
    }

    return this
  }

  override fun withLanguageStandard(standard: OCLanguageStandard): CompilerSpecificSwitchBuilder {
    return this
  }

  override fun withSyntaxOnly(): CompilerSpecificSwitchBuilder {
    return this
  }

  override fun withExecutable(file: String): CompilerSpecificSwitchBuilder {
    return this
  }

  override fun withResponseFile(file: String): CompilerSpecificSwitchBuilder {
    return withSwitch("-f $file")
  }

  override fun withObjectFile(file: String): CompilerSpecificSwitchBuilder {
    withSwitch("-o")
    return withSwitch(file)
  }
}
