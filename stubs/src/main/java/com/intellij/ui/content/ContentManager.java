// Stand-in for the host's API: a tool window's tabs.
package com.intellij.ui.content;

import java.util.ArrayList;
import java.util.List;

public class ContentManager {
  private final List<Content> contents = new ArrayList<>();

  public ContentFactory getFactory() { return ContentFactory.getInstance(); }

  public synchronized void addContent(Content content) { contents.add(content); }

  public synchronized Content[] getContents() { return contents.toArray(new Content[0]); }
}
