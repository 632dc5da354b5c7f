// Stand-in for the absent IDE host: the IDE's own vendor data in a configure preset (the toolchain to use).
package com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common

data class JBVendorData(val toolchain: String? = null, val enablePythonIntegration: Boolean? = null)
