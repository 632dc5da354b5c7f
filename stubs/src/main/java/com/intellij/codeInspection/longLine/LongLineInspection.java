// Stand-in for the host's API: the long-line inspection.
package com.intellij.codeInspection.longLine;

import com.intellij.codeInspection.LocalInspectionTool;

public class LongLineInspection extends LocalInspectionTool {
}
