// Stand-in for the absent IDE host: the live-template macro commentStart().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class CommentMacro extends Macro {
  public CommentMacro() { super("commentStart"); }
}
