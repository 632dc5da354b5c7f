package com.app.format.messages.render.components.license;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/** A licence screen component that wraps another one: it holds the actions it registers and its settings. */
public abstract class ComponentBase<T> {
  /** An action the screen offers; its work is set when it is registered. */
  public static final class ActionSlot {
    final String name;
    private Runnable action;

    ActionSlot(String name) { this.name = name; }

    public void setAction(Runnable action) { this.action = action; }

    /** Runs the action; false when none was set. */
    public boolean run() {
      if (action == null) return false;
      action.run();
      return true;
    }
  }

  protected static final String activateAction = "activate";
  protected static final String deactivateAction = "deactivate";
  protected static final String refreshAction = "refresh";
  protected static final String enabledFlag = "enabled";
  protected static final String visibleFlag = "visible";

  protected final T delegate;
  private final Map<String, ActionSlot> actions = new LinkedHashMap<>();
  private final Map<String, Object> settings = new LinkedHashMap<>();

  protected ComponentBase(T delegate) {
    this.delegate = delegate;
    settings.put(enabledFlag, Boolean.TRUE);
    settings.put(visibleFlag, Boolean.TRUE);
  }

  /** The context a dialog of this component is shown in. */
  protected Object resolveContext(long key) { return getClass().getSimpleName(); }

  protected void registerAction(String name, long key, Consumer<ActionSlot> init) {
    ActionSlot slot = actions.computeIfAbsent(name, ActionSlot::new);
    init.accept(slot);
  }

  public ActionSlot getAction(String name) { return actions.get(name); }

  protected Object readSetting(char keyHigh, int keyMid, int keyLow, String flag) { return settings.get(flag); }

  public void setSetting(String flag, Object value) { settings.put(flag, value); }
}
