package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.FingerprintsData
import kotlinx.coroutines.CoroutineScope

/** Asks the project's backend for its session fingerprints: no backend answers here, so none. */
internal class ThinClientLogProviderGetAdditionalLogFilesFingerprintsDataClosure1x1(private val project: Project) :
    suspend (CoroutineScope) -> FingerprintsData? {
    override suspend fun invoke(scope: CoroutineScope): FingerprintsData? = null
}
