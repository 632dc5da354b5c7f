// Stand-in for the absent IDE host: the live-template macro groovyScript().
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class GroovyScriptMacro extends Macro {
  public GroovyScriptMacro() { super("groovyScript"); }
}
