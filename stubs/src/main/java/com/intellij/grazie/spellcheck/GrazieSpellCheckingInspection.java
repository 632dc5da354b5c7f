// Stand-in for the host's API: the spelling inspection.
package com.intellij.grazie.spellcheck;

import com.intellij.codeInspection.LocalInspectionTool;

public class GrazieSpellCheckingInspection extends LocalInspectionTool {
}
