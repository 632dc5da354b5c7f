package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.FingerprintsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/** Asks the project's backend for its session fingerprints; none when it does not answer in time. */
internal class ThinClientLogProviderGetAdditionalLogFilesFingerprintsDataClosure1x1(private val project: Project) :
    suspend (CoroutineScope) -> FingerprintsData? {
    override suspend fun invoke(scope: CoroutineScope): FingerprintsData? =
        withTimeoutOrNull(ThinClientLogProvider.GET_FINGERPRINTS_TIMEOUT * 1000L) { hostFingerprints[project] }

    companion object {
        /** What each project's backend answers (none by default). */
        val hostFingerprints = java.util.concurrent.ConcurrentHashMap<Project, FingerprintsData>()
    }
}
