// Stand-in for the host's API: the contents of a tab area, one of them selected; disposing it ends what was registered under it.
package com.intellij.ui.content;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.UiDataProvider;

import java.util.ArrayList;
import java.util.List;

public class ContentManager implements Disposable {
  private final List<Content> contents = new ArrayList<>();
  private final List<UiDataProvider> dataProviders = new ArrayList<>();
  private Content selected;

  public ContentFactory getFactory() { return ContentFactory.getInstance(); }

  public void addContent(Content content) {
    contents.add(content);
    content.setManager(this);
  }

  public List<Content> getContents() { return contents; }

  public Content getSelectedContent() { return selected; }

  public void setSelectedContent(Content content, boolean requestFocus) { selected = content; }

  public void addUiDataProvider(UiDataProvider provider) { dataProviders.add(provider); }

  public List<UiDataProvider> getUiDataProviders() { return dataProviders; }

  @Override
  public void dispose() { com.intellij.openapi.util.Disposer.dispose(this); }
}
