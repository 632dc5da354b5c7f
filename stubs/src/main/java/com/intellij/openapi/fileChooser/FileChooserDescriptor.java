// Stand-in for the absent IDE host: what a file chooser lets the user pick.
package com.intellij.openapi.fileChooser;

public class FileChooserDescriptor {
  private String title = "";
  private String extension;

  public FileChooserDescriptor withTitle(String title) { this.title = title; return this; }

  public FileChooserDescriptor withExtensionFilter(String extension) { this.extension = extension; return this; }

  public String getTitle() { return title; }

  private String description = "";
  private java.util.function.Predicate<com.intellij.openapi.vfs.VirtualFile> fileFilter;

  public FileChooserDescriptor withDescription(String description) { this.description = description; return this; }

  public String getDescription() { return description; }

  /** Only files with one of the extensions (the label names them in the chooser). */
  public FileChooserDescriptor withExtensionFilter(String label, String... extensions) {
    this.extension = extensions.length == 1 ? extensions[0] : null;
    return withFileFilter(f -> java.util.Arrays.stream(extensions).anyMatch(e -> f.getName().toLowerCase().endsWith("." + e.toLowerCase())));
  }

  public FileChooserDescriptor withFileFilter(java.util.function.Predicate<com.intellij.openapi.vfs.VirtualFile> filter) {
    java.util.function.Predicate<com.intellij.openapi.vfs.VirtualFile> before = fileFilter;
    fileFilter = before == null ? filter : before.and(filter);
    return this;
  }

  /** Whether the chooser shows the file (all do without a filter). */
  public boolean isFileVisible(com.intellij.openapi.vfs.VirtualFile file) { return fileFilter == null || fileFilter.test(file); }

  /** Whether [name] may be picked: any file, or one with the filter's extension. */
  public boolean isFileSelectable(String name) { return extension == null || name.toLowerCase().endsWith("." + extension.toLowerCase()); }
}
