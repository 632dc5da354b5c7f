// Stand-in for the absent IDE host: an editor tab for a file.
package com.intellij.openapi.fileEditor;

public interface FileEditor {
  default com.intellij.openapi.vfs.VirtualFile getFile() { return null; }

  default FileEditorLocation getCurrentLocation() { return null; }

}
