// Stand-in for the host's API: where an editor is.
package com.intellij.openapi.fileEditor;

public interface FileEditorLocation {}
