// Stand-in for the host's API: runs a profile's inspections over a scope; the profile's inspections (none here) find nothing, so an export writes no problem files.
package com.intellij.codeInspection.ex;

import com.intellij.analysis.AnalysisScope;
import com.intellij.openapi.project.Project;
import java.nio.file.Path;
import java.util.List;

public class GlobalInspectionContextImpl {
  public GlobalInspectionContextImpl(Project project) {}

  public void setExternalProfile(InspectionProfileImpl profile) {}

  public void initializeTools(List<?> globalTools, List<?> localTools, List<?> globalSimpleTools) {}

  public void performInspectionsWithProgress(AnalysisScope scope, boolean runGlobalToolsOnly, boolean isOfflineInspections) {}

  public void performInspectionsWithProgressAndExportResults(AnalysisScope scope, boolean runGlobalToolsOnly, boolean isOfflineInspections,
                                                            Path outputPath, List<? super Path> inspectionsResults) {}
}
