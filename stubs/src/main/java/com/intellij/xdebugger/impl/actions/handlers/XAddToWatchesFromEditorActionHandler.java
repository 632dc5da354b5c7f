// Stand-in for the host's API: adds the editor's selected text to a session's watches.
package com.intellij.xdebugger.impl.actions.handlers;

import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.xdebugger.impl.frame.XDebugSessionProxy;
import org.jetbrains.concurrency.Promise;

public class XAddToWatchesFromEditorActionHandler extends XDebuggerActionHandler {
  /** The text of the editor's selection (none without an editor or a selection). */
  public static Promise<String> getTextToEvaluate(DataContext dataContext, XDebugSessionProxy session) {
    Editor editor = dataContext.getData(CommonDataKeys.EDITOR);
    String text = editor == null ? null : editor.getSelectionModel().getSelectedText();
    return Promise.resolved(text == null || text.isBlank() ? null : text.trim());
  }

  @Override
  public boolean isEnabled(XDebugSessionProxy session, DataContext dataContext) {
    return dataContext.getData(CommonDataKeys.EDITOR) != null;
  }

  @Override
  public void perform(XDebugSessionProxy session, DataContext dataContext) {}
}
