// Stand-in for the absent IDE host: the clipboard, kept in memory (headless-safe).
package com.intellij.openapi.ide;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public class CopyPasteManager {
  private static final CopyPasteManager INSTANCE = new CopyPasteManager();
  private Transferable contents;

  public static CopyPasteManager getInstance() { return INSTANCE; }

  public void setContents(Transferable content) { contents = content; }

  public Transferable getContents() { return contents; }

  public String getContentsText() {
    try {
      return contents == null ? null : (String)contents.getTransferData(DataFlavor.stringFlavor);
    }
    catch (Exception e) {
      return null;
    }
  }
}
