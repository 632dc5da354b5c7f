// Stand-in for the absent IDE host: a text field holding icon buttons.
package com.intellij.ui.components.fields;

import com.intellij.ui.components.JBTextField;
import java.util.ArrayList;
import java.util.List;

public class ExtendableTextField extends JBTextField implements ExtendableTextComponent {
  private final List<Extension> extensions = new ArrayList<>();

  @Override
  public void addExtension(Extension extension) { extensions.add(extension); }

  public List<Extension> getExtensions() { return extensions; }
}
