// Stand-in for the host's API: the line-separator inspection.
package com.intellij.openapi.fileEditor.impl;

import com.intellij.codeInspection.LocalInspectionTool;

public class InconsistentLineSeparatorsInspection extends LocalInspectionTool {
}
