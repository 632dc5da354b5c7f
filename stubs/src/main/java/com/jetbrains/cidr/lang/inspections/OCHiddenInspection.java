// Stand-in for the host's API: a C/C++ inspection not shown in settings.
package com.jetbrains.cidr.lang.inspections;

import com.intellij.codeInspection.LocalInspectionTool;

public abstract class OCHiddenInspection extends LocalInspectionTool {
}
