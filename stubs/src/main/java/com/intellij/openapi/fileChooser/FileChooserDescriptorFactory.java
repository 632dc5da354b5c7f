// Stand-in for the absent IDE host: common file chooser descriptors.
package com.intellij.openapi.fileChooser;

public final class FileChooserDescriptorFactory {
  public static FileChooserDescriptor createSingleFileDescriptor(String extension) { return new FileChooserDescriptor().withExtensionFilter(extension); }
}
