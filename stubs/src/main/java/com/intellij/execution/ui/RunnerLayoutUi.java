// Stand-in for the host's API: a run/debug tab's layout holding its contents.
package com.intellij.execution.ui;

import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;

import javax.swing.Icon;
import javax.swing.JComponent;

public class RunnerLayoutUi {
  private final ContentManager contentManager = new ContentManager();

  public Content createContent(String contentId, JComponent component, String displayName, Icon icon, JComponent toFocus) {
    return new Content(contentId, component, displayName);
  }

  public Content addContent(Content content, int defaultTabId, PlaceInGrid defaultPlace, boolean defaultIsMinimized) {
    contentManager.addContent(content);
    return content;
  }

  public Content findContent(String contentId) {
    for (Content content : contentManager.getContents()) {
      if (contentId.equals(content.getId())) return content;
    }
    return null;
  }

  public ContentManager getContentManager() { return contentManager; }
}
