/*
 * Runs as a suspendable startup step for a project. It returns at once under CLion. Otherwise it
 * waits for the registry, may preload code vision, and then reads the startup kind from
 * `solutionLifecycle`. A cold start returns without waiting further, and a warm start also waits
 * on `readyForWork`.
 */
package com.jetbrains.rider.projectView

import com.intellij.codeInsight.codeVision.AppCodeVisionInitializationHost
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.registry.Registry
import com.intellij.util.PlatformUtils
import com.jetbrains.rider.model.RiderSolutionLifecycle
import com.jetbrains.rider.model.SolutionStartupKind
import kotlinx.coroutines.CoroutineScope

internal class SolutionInitializerActivityRunClosure2x1(
    private val project: Project,
    private val solutionLifecycle: RiderSolutionLifecycle
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (PlatformUtils.isCLion()) return
        // The registry has to finish loading before the flag on the next line can be read.
        Registry.awaitLoad()

        if (Registry.`is`("rider.codeVision.zeroWidth.preload.enabled")) {
            AppCodeVisionInitializationHost.getInstanceSuspending().runForProjectIfNotInitialized(project)
        }

        SolutionInitializerActivity.LOG.info("Wait for startup kind from the backend")
        val startupKind = nextNotNullValue(solutionLifecycle.startupKind)
        // The Cold branch returns, so the "Ready for work" log is written only after the Warm
        // path.
        when (startupKind) {
            SolutionStartupKind.Cold -> {
                SolutionInitializerActivity.LOG.info("SolutionStartupKind is cold. Do not block project initialization")
                return
            }
            SolutionStartupKind.Warm -> {
                SolutionInitializerActivity.LOG.info("SolutionStartupKind is warm. wait until readyForWork is true")
                nextTrueValue(solutionLifecycle.readyForWork)
            }
        }
        SolutionInitializerActivity.LOG.info("Ready for work")
    }
}
