// Stand-in for the absent IDE host: whether an editor is edited locally only (set by -Drd.localEditorSupport).
package com.intellij.openapi.editor.rd;

import com.intellij.openapi.editor.Editor;

public final class LocalEditorSupportUtil {
  public static boolean isLocalEditorSupport(Editor editor) { return Boolean.getBoolean("rd.localEditorSupport"); }
}
