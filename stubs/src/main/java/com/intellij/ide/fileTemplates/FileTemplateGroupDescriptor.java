// Stand-in for the absent IDE host: a titled group of file templates.
package com.intellij.ide.fileTemplates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.Icon;

public class FileTemplateGroupDescriptor extends FileTemplateDescriptor {
  private final String myTitle;
  private final List<FileTemplateDescriptor> myTemplates;

  public FileTemplateGroupDescriptor(String title, Icon icon, FileTemplateDescriptor... templates) {
    super(null, icon);
    myTitle = title;
    myTemplates = new ArrayList<>(Arrays.asList(templates));
  }

  public String getTitle() { return myTitle; }

  public FileTemplateDescriptor[] getTemplates() { return myTemplates.toArray(new FileTemplateDescriptor[0]); }

  public void addTemplate(FileTemplateDescriptor descriptor) { myTemplates.add(descriptor); }
}
