// Stand-in for the absent IDE host: common file chooser descriptors.
package com.intellij.openapi.fileChooser;

public final class FileChooserDescriptorFactory {
  public static FileChooserDescriptor createSingleFileNoJarsDescriptor() { return new FileChooserDescriptor(); }

  public static FileChooserDescriptor singleFile() { return new FileChooserDescriptor(); }

  public static FileChooserDescriptor singleDir() { return new FileChooserDescriptor(); }

  public static FileChooserDescriptor singleFileOrAppBundle() { return new FileChooserDescriptor(); }

  public static FileChooserDescriptor createSingleFileOrFolderDescriptor() { return new FileChooserDescriptor(); }

  public static FileChooserDescriptor createSingleFileDescriptor(String extension) { return new FileChooserDescriptor().withExtensionFilter(extension); }
}
