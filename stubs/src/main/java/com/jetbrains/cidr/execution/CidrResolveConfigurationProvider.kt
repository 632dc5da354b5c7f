// Stand-in for the absent IDE host: the extension that lists the resolve configurations a file is compiled in.
package com.jetbrains.cidr.execution

import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.lang.workspace.OCResolveConfiguration

interface CidrResolveConfigurationProvider {
  fun getAllResolveConfigurationsForFile(file: PsiFile, progress: ProgressIndicator?): Collection<OCResolveConfiguration>
}
