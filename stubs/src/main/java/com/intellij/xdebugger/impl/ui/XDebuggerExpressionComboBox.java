// Stand-in for the host's API: an expression field with history: a text field here.
package com.intellij.xdebugger.impl.ui;

import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;
import com.intellij.xdebugger.impl.breakpoints.XExpressionImpl;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import java.util.ArrayList;
import java.util.List;

public class XDebuggerExpressionComboBox {
  private final JTextField field = new JTextField();
  private final com.intellij.openapi.ui.ComboBox<String> comboBox = new com.intellij.openapi.ui.ComboBox<>();
  private final List<String> history = new ArrayList<>();

  public XDebuggerExpressionComboBox(Project project, XDebuggerEditorsProvider provider, String historyId, XSourcePosition position,
                                     boolean showEditor, boolean languageInside) {}

  public JComponent getComponent() { return field; }

  public JComponent getEditorComponent() { return field; }

  public com.intellij.openapi.ui.ComboBox<String> getComboBox() { return comboBox; }

  public void saveTextInHistory() { history.add(field.getText()); }

  public XExpressionImpl getExpression() { return XExpressionImpl.fromText(field.getText()); }

  public void setExpression(XExpressionImpl expression) { field.setText(expression.getExpression()); }
}
