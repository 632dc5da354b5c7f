// Stand-in for the absent IDE host: the live-template macro escapeString().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class EscapeStringMacro extends Macro {
  public EscapeStringMacro() { super("escapeString"); }
}
