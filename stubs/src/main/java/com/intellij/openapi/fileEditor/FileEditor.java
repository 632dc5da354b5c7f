// Stand-in for the absent IDE host: an editor tab for a file.
package com.intellij.openapi.fileEditor;

public interface FileEditor {
}
