// Stand-in for the host's API: the Objective-C code-style options.
package com.jetbrains.cidr.lang.settings;

import com.intellij.psi.codeStyle.CodeStyleSettings;

public class OCCodeStyleSettings extends CidrCodeStyleSettings {
  public boolean INTRODUCE_GENERATE_PROPERTY = false;

  public OCCodeStyleSettings(CodeStyleSettings container) { super(container); }
}
