// Stand-in for the absent IDE host: the live-template macro clipboard().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class ClipboardMacro extends Macro {
  public ClipboardMacro() { super("clipboard"); }
}
