// Stand-in for the host's API: the registration of a local inspection (plugin.xml localInspection).
package com.intellij.codeInspection;

import com.intellij.openapi.extensions.ExtensionPointName;

public class LocalInspectionEP {
  public static final ExtensionPointName<LocalInspectionEP> LOCAL_INSPECTION = ExtensionPointName.create("com.intellij.localInspection", LocalInspectionEP.class);

  public String implementationClass;

  public String shortName;
  public String displayName;
  public String groupDisplayName;
  public String level;
  public boolean enabledByDefault;
  public boolean runForWholeFile;

  public void setPluginDescriptor(com.intellij.openapi.extensions.DefaultPluginDescriptor descriptor) {}
}
