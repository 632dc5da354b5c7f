package com.A.n.n.n.render;

import com.A.format.messages.DialogModel;
import com.A.format.messages.LazyValue;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** The dialog a licensing action opens, built by the action cache for a model and the chain of objects it is for. */
public class DialogFactory implements DialogListener {
  private final Map<LazyValue<?>, Object> values = new HashMap<>();

  public DialogFactory(DialogModel model, List<Object> chain, Executor uiExecutor) {}

  /** Sets a value the dialog starts with. */
  @Override
  public <T> void configure(char keyHigh, LazyValue<T> key, T value, int keyMid, int keyLow) { values.put(key, value); }

  @SuppressWarnings("unchecked")
  public <T> T get(LazyValue<T> key) { return (T) values.get(key); }

  /** The dialog's content. */
  public JComponent createComponent() { return new JPanel(); }

  @Override
  public void showLicenseDialog(char keyHigh, int keyMid, int keyLow) {}
}
