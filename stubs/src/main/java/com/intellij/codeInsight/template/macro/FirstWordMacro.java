// Stand-in for the absent IDE host: the live-template macro firstWord().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class FirstWordMacro extends Macro {
  public FirstWordMacro() { super("firstWord"); }
}
