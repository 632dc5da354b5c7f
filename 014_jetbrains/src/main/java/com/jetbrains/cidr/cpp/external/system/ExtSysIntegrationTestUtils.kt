/*
 * Gives integration tests the default toolchain from CPPToolchains, along with the environment,
 * tool set and WSL derived from it, plus a way to edit toolchains. Every property re-reads the
 * default toolchain on each access and passes it through assertNotNull. Toolchain edits run inside
 * a write action and are bracketed by beginUpdate and endUpdate.
 */
package com.jetbrains.cidr.cpp.external.system

import com.intellij.openapi.application.runWriteActionAndWait
import com.jetbrains.cidr.cpp.assertions.assertNotNull
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment
import com.jetbrains.cidr.cpp.toolchains.CPPToolSet
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains
import com.jetbrains.cidr.cpp.toolchains.WSL

object ExtSysIntegrationTestUtils {
    val testCppEnvironment: CPPEnvironment get() = CPPEnvironment(testToolchain)

    val testToolSet: CPPToolSet get() = testToolchain.toolSet

    private val testToolchain: CPPToolchains.Toolchain
        get() = CPPToolchains.getInstance().defaultToolchain.assertNotNull()

    fun changeToolchains(changeFunction: (CPPToolchains) -> Unit) {
        val toolchains = CPPToolchains.getInstance()
        runWriteActionAndWait {
            toolchains.beginUpdate()
            // The finally block makes sure endUpdate is still called when changeFunction throws,
            // so the begin/end pair stays balanced.
            try {
                changeFunction(toolchains)
            }
            finally {
                toolchains.endUpdate()
            }
        }
    }

    val testWsl: WSL? get() = testToolchain.wsl
}
