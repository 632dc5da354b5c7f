package com.intellij.clion.radler.core.protocol

import com.intellij.openapi.project.Project
import com.jetbrains.rider.model.radProjectModel
import com.jetbrains.rider.model.radSymbolsModel
import com.jetbrains.rider.protocol.protocol
import kotlinx.coroutines.CoroutineScope

/** Creates the project's C/C++ protocol models, so that their extension listeners join them to the backend. */
internal class RadInitProtocolModelsStartupActivityExecuteClosure2(private val project: Project) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    project.protocol.radProjectModel
    project.protocol.radSymbolsModel
  }
}
