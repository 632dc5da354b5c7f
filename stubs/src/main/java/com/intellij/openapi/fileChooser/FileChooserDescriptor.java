// Stand-in for the absent IDE host: what a file chooser lets the user pick.
package com.intellij.openapi.fileChooser;

public class FileChooserDescriptor {
  private String title = "";
  private String extension;

  public FileChooserDescriptor withTitle(String title) { this.title = title; return this; }

  public FileChooserDescriptor withExtensionFilter(String extension) { this.extension = extension; return this; }

  public String getTitle() { return title; }

  /** Whether [name] may be picked: any file, or one with the filter's extension. */
  public boolean isFileSelectable(String name) { return extension == null || name.toLowerCase().endsWith("." + extension.toLowerCase()); }
}
