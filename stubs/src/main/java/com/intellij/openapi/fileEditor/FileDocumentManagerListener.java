// Stand-in for the absent IDE host: hears of document saves.
package com.intellij.openapi.fileEditor;

public interface FileDocumentManagerListener {
  default void beforeAllDocumentsSaving() {
  }
}
