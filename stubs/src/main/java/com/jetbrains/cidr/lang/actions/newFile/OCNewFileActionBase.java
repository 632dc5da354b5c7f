// Stand-in for the host's API: the C/C++ new-file action; its dialog's own part asks for the new file's name.
package com.jetbrains.cidr.lang.actions.newFile;

import com.intellij.openapi.project.Project;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class OCNewFileActionBase {
  public static class CreateFileDialogBase {
    private final Project project;
    private final String title;
    private final JTextField nameField = new JTextField(20);

    public CreateFileDialogBase(Project project, String title) {
      this.project = project;
      this.title = title;
    }

    public Project getProject() { return project; }

    public String getTitle() { return title; }

    public JTextField getNameField() { return nameField; }

    /** The name row the project model's dialog shows on top. */
    public JComponent createCenterPanel() {
      JPanel panel = new JPanel();
      panel.add(new JLabel("Name:"));
      panel.add(nameField);
      return panel;
    }
  }

  /** Lets a test create the new files in its own way (project user data). */
  public static final com.intellij.openapi.util.Key<FileFactory> FILE_FACTORY = com.intellij.openapi.util.Key.create("OC_NEW_FILE_FACTORY");

  public interface FileFactory {
    com.intellij.psi.PsiFile createFileFromText(String fileName, com.intellij.openapi.fileTypes.FileType type, String text);
  }
}
