// Stand-in for the host's API: the formatting inspection.
package com.intellij.codeInspection.incorrectFormatting;

import com.intellij.codeInspection.LocalInspectionTool;

public class IncorrectFormattingInspection extends LocalInspectionTool {
}
