// Stand-in for the absent IDE host: the live-template macro user().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class CurrentUserMacro extends Macro {
  public CurrentUserMacro() { super("user"); }
}
