/*
 * A console filter whose hyperlink lookup is replaced by a supplied function of the local path
 * string.
 */
package com.jetbrains.cidr.execution.console

import com.intellij.execution.filters.Filter
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment
import java.nio.file.Path

/**
 * The project must be non-null, because the !! throws before the superclass is constructed.
 */
class CidrPathConsoleFilterTestCreateResolverConsoleClosure internal constructor(
    baseDirectory: Path,
    private val localPathStringResolver: Function1<String, Filter.ResultItem>,
    project: Project?,
    testEnvironment: CidrToolEnvironment) : CidrPathConsoleFilter(project!!, testEnvironment, baseDirectory) {
    /**
     * Both path candidates are ignored, and only the local path string reaches the resolver.
     */
    override fun getHyperlinkByPath(
        startCandidate: PathCandidate,
        candidateWithPosition: PathCandidate,
        localPathString: String
    ): Filter.ResultItem {
        return localPathStringResolver.invoke(localPathString)
    }
}
