// Stand-in for the absent IDE host: names one file template (its file name, icon and shown name).
package com.intellij.ide.fileTemplates;

import javax.swing.Icon;

public class FileTemplateDescriptor {
  private final String myFileName;
  private final Icon myIcon;

  public FileTemplateDescriptor(String fileName, Icon icon) {
    myFileName = fileName;
    myIcon = icon;
  }

  public String getFileName() { return myFileName; }

  public Icon getIcon() { return myIcon; }

  public String getDisplayName() { return myFileName; }
}
