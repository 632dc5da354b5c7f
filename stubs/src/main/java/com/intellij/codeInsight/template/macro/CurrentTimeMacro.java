// Stand-in for the absent IDE host: the live-template macro time().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class CurrentTimeMacro extends Macro {
  public CurrentTimeMacro() { super("time"); }
}
