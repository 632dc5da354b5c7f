// Stand-in for the absent IDE host: a text editor showing a document.
package com.intellij.openapi.editor;

public interface Editor {
  Document getDocument();
}
