// Stand-in for the absent IDE host: the live-template macro lineNumber().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class LineNumberMacro extends Macro {
  public LineNumberMacro() { super("lineNumber"); }
}
