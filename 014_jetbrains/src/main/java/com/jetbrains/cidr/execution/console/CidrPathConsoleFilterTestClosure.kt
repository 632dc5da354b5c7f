/*
 * Adapts a receiver, which must be a CidrPathConsoleFilterTest or the cast fails, into a
 * Path-to-ProcessedText function calling its randomConsoleFiles.
 */
package com.jetbrains.cidr.execution.console

import java.nio.file.Path

internal class CidrPathConsoleFilterTestClosure(
    private val receiver: Any) : Function1<Path, ProcessedText> {
    override fun invoke(p0: Path): ProcessedText {
        return (receiver as CidrPathConsoleFilterTest).randomConsoleFiles(p0)
    }
}
