// Stand-in for the absent IDE host: a text field over a document (a text area here; no editor is created headless).
package com.intellij.ui;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class EditorTextField extends JPanel {
  private final Document document;
  private final JTextArea area = new JTextArea();
  private final List<EditorSettingsProvider> settingsProviders = new ArrayList<>();

  public EditorTextField(Document document, Project project, FileType fileType, boolean isViewer, boolean oneLineMode) {
    super(new BorderLayout());
    this.document = document;
    area.setText(document.getText());
    area.setEditable(!isViewer);
    add(area, BorderLayout.CENTER);
  }

  public String getText() { return area.getText(); }

  public void setText(String text) {
    area.setText(text);
    document.setText(text);
  }

  public Document getDocument() { return document; }

  public void addSettingsProvider(EditorSettingsProvider provider) { settingsProviders.add(provider); }

  protected void updateBorder(EditorEx editor) {}

  protected void setupBorder(EditorEx editor) {}
}
