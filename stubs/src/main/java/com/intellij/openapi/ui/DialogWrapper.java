// Stand-in for the absent IDE host: a modal dialog that builds its panel. No window here: the host's user answers through [setUser].
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import java.util.function.Predicate;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private static volatile Predicate<DialogWrapper> user = d -> false;

  private final Project project;
  private String title = "";
  private JComponent centerPanel;
  private int exitCode = CANCEL_EXIT_CODE;

  protected DialogWrapper(Project project, boolean canBeParent) { this.project = project; }

  protected DialogWrapper(Project project) { this(project, true); }

  protected DialogWrapper(boolean canBeParent) { this(null, canBeParent); }

  /** The button row: the left buttons, then the right ones. */
  protected javax.swing.JPanel createSouthPanel(java.util.List<? extends javax.swing.JButton> leftSideButtons,
                                                java.util.List<? extends javax.swing.JButton> rightSideButtons,
                                                boolean hasHelpAction) {
    javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
    javax.swing.JPanel left = new javax.swing.JPanel();
    leftSideButtons.forEach(left::add);
    javax.swing.JPanel right = new javax.swing.JPanel();
    rightSideButtons.forEach(right::add);
    panel.add(left, java.awt.BorderLayout.WEST);
    panel.add(right, java.awt.BorderLayout.EAST);
    return panel;
  }

  public enum IdeModalityType { IDE, PROJECT, MODELESS }

  protected DialogWrapper(Project project, boolean canBeParent, IdeModalityType modality) { this(project, canBeParent); }

  /** Who answers shown dialogs (the launcher plays the user): true presses OK; by default every dialog is cancelled. */
  public static void setUser(Predicate<DialogWrapper> answer) { user = answer; }

  protected void init() { centerPanel = createCenterPanel(); }

  private final com.intellij.openapi.Disposable disposable = com.intellij.openapi.util.Disposer.newDisposable();
  private boolean okActionEnabled = true;

  /** Disposed with the dialog. */
  public com.intellij.openapi.Disposable getDisposable() { return disposable; }

  protected void setOKActionEnabled(boolean enabled) { okActionEnabled = enabled; }

  /** The key the dialog's size is remembered under (none by default). */
  protected String getDimensionServiceKey() { return null; }

  public JComponent getPreferredFocusedComponent() { return null; }

  protected abstract JComponent createCenterPanel();

  public JComponent getContentPanel() { return centerPanel; }

  public Project getProject() { return project; }

  public void setTitle(String title) { this.title = title; }

  public String getTitle() { return title; }

  public int getExitCode() { return exitCode; }

  public boolean isOK() { return exitCode == OK_EXIT_CODE; }

  protected void doOKAction() { close(OK_EXIT_CODE); }

  public void doCancelAction() { close(CANCEL_EXIT_CODE); }

  public void close(int exitCode) { this.exitCode = exitCode; }

  private final javax.swing.JRootPane rootPane = new javax.swing.JRootPane();
  private java.awt.Window window;
  private java.awt.Dimension size;

  public javax.swing.JRootPane getRootPane() { return rootPane; }

  /** The dialog's window, made when first asked for. */
  public java.awt.Window getWindow() {
    if (window == null) window = new javax.swing.JDialog();
    return window;
  }

  public void setSize(int width, int height) { size = new java.awt.Dimension(width, height); }

  public void setResizable(boolean resizable) {}

  /** Sizes the dialog to its content's preferred size (built first if need be). */
  public void pack() {
    if (centerPanel == null) init();
    size = centerPanel == null ? new java.awt.Dimension(0, 0) : centerPanel.getPreferredSize();
  }

  public java.awt.Dimension getSize() { return size == null ? new java.awt.Dimension(0, 0) : new java.awt.Dimension(size); }

  private boolean modal = true;

  public void setModal(boolean modal) { this.modal = modal; }

  public void show() { showAndGet(); }

  public boolean showAndGet() {
    if (user.test(this)) doOKAction();
    else doCancelAction();
    return isOK();
  }

  private final javax.swing.Action okAction = new DialogAction("OK", () -> doOKAction());
  private final javax.swing.Action cancelAction = new DialogAction("Cancel", () -> doCancelAction());
  private final java.util.Map<javax.swing.Action, javax.swing.JButton> buttons = new java.util.HashMap<>();

  private static final class DialogAction extends javax.swing.AbstractAction {
    private final Runnable run;

    DialogAction(String name, Runnable run) {
      super(name);
      this.run = run;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) { run.run(); }
  }

  protected javax.swing.Action getOKAction() { return okAction; }

  protected javax.swing.Action getCancelAction() { return cancelAction; }

  protected void setOKButtonText(String text) { okAction.putValue(javax.swing.Action.NAME, text); }

  /** The button of one of the dialog's actions. */
  protected javax.swing.JButton getButton(javax.swing.Action action) {
    return buttons.computeIfAbsent(action, javax.swing.JButton::new);
  }

  protected void createDefaultActions() {}

  protected void setAutoAdjustable(boolean autoAdjustable) {}

  protected javax.swing.border.Border createContentPaneBorder() { return javax.swing.BorderFactory.createEmptyBorder(); }

  protected javax.swing.border.Border createDefaultBorder() { return javax.swing.BorderFactory.createEmptyBorder(); }

  /** The row of OK and Cancel buttons. */
  protected JComponent createSouthPanel() {
    javax.swing.JPanel panel = new javax.swing.JPanel();
    panel.add(getButton(okAction));
    panel.add(getButton(cancelAction));
    return panel;
  }

  protected java.awt.event.ActionListener createCancelAction() { return e -> doCancelAction(); }

  public void doCancelAction(java.awt.AWTEvent source) { doCancelAction(); }

  public java.awt.Container getContentPane() { return rootPane.getContentPane(); }
}
