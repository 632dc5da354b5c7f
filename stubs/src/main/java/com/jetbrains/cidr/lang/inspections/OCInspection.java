// Stand-in for the host's API: the base of the C/C++ inspections.
package com.jetbrains.cidr.lang.inspections;

import com.intellij.codeInspection.LocalInspectionTool;

public abstract class OCInspection extends LocalInspectionTool {
}
