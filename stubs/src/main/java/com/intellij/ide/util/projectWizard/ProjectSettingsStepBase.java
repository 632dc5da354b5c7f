// Stand-in for the absent IDE host: a new-project wizard page: the location field, the generator's advanced settings and the Create button.
package com.intellij.ide.util.projectWizard;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.platform.DirectoryProjectGenerator;
import java.awt.BorderLayout;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ProjectSettingsStepBase<T> implements Disposable {
  protected final DirectoryProjectGenerator<T> myProjectGenerator;
  protected final AbstractNewProjectStep.AbstractCallback<T> myCallback;
  public final TextFieldWithBrowseButton myLocationField = new TextFieldWithBrowseButton();
  public final JButton myCreateButton = new JButton("Create");

  public ProjectSettingsStepBase(DirectoryProjectGenerator<T> projectGenerator, AbstractNewProjectStep.AbstractCallback<T> callback) {
    myProjectGenerator = projectGenerator;
    myCallback = callback;
  }

  public boolean isDumbAware() { return false; }

  /** The location must be given. */
  public boolean checkValid() { return !myLocationField.getText().isBlank(); }

  public void onPanelSelected() {}

  protected JPanel createAdvancedSettings() { return null; }

  public JPanel createPanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    JPanel location = new JPanel(new BorderLayout());
    location.add(new JLabel("Location:"), BorderLayout.WEST);
    location.add(myLocationField, BorderLayout.CENTER);
    panel.add(location);
    JPanel advanced = createAdvancedSettings();
    if (advanced != null) panel.add(advanced);
    panel.add(myCreateButton);
    return panel;
  }

  @Override
  public void dispose() {}
}
