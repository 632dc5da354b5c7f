// Stand-in for the absent IDE host: builds the HTML editor kit of an editor pane.
package com.intellij.util.ui;

import javax.swing.text.html.HTMLEditorKit;

public final class HTMLEditorKitBuilder {
  public HTMLEditorKitBuilder withWordWrapViewFactory() { return this; }

  public HTMLEditorKit build() { return new HTMLEditorKit(); }
}
