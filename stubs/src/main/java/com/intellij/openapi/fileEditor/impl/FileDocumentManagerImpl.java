// Stand-in for the host's API: the file document manager, with its test-only calls.
package com.intellij.openapi.fileEditor.impl;

import com.intellij.openapi.fileEditor.FileDocumentManager;

public class FileDocumentManagerImpl extends FileDocumentManager {
  /** Drops the documents with their unsaved changes. */
  public void dropAllUnsavedDocuments() { forgetDocuments(); }
}
