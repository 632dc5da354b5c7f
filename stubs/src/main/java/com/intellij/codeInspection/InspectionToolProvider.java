// Stand-in for the absent IDE host: the extension that hands the host a set of inspection classes.
package com.intellij.codeInspection;

public interface InspectionToolProvider {
  Class<? extends LocalInspectionTool>[] getInspectionClasses();
}
