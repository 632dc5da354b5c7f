package com.A.n.n.n.render;

import com.A.format.messages.LazyValue;
import com.app.core.common.license.render.PanelModel;
import com.dalvarel.core.client.dialog.render.ActionHandler;
import com.dalvarel.plugin.core.settings.render.StateHolder;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

/**
 * A product's part of the licence screen, refreshed when the licence state changes; its settings panel reads and
 * sets the product's licence settings as values by key (held per product here).
 */
public interface ProductComponent extends PanelModel, ActionHandler, StateHolder {
  /** The product's licence status, and whether (and with what status) its licence is used / its option is on. */
  LazyValue<SettingsValue> STATUS = LazyValue.of("status");
  LazyValue<Boolean> ENABLED = LazyValue.of("enabled");
  LazyValue<SettingsValue> ENABLED_STATUS = LazyValue.of("enabled.status");
  LazyValue<Boolean> OPTION_ENABLED = LazyValue.of("option.enabled");
  LazyValue<SettingsValue> OPTION_STATUS = LazyValue.of("option.status");

  void refresh();

  /** The product's settings values. */
  default ActionValueHolder getValues() { return Values.of(this); }

  default <T> T getValue(char keyHigh, int keyMid, int keyLow, LazyValue<T> key) { return getValues().get(key); }

  default <T> void setValue(char keyHigh, LazyValue<T> key, T value, int keyMid, int keyLow) { getValues().set(key, value); }

  default <T> void subscribe(LazyValue<T> key, long seed, Consumer<T> listener) { getValues().addListener(key, seed, listener); }

  /** The settings panel's main button: the product reads its licence state again. */
  default void runAction() { refresh(); }

  @Override
  default void perform(long key) { runAction(); }

  /** Busy while a licence check of the product runs. */
  @Override
  default boolean isBusy() {
    LicenseEntry<?> entry = getValues().get(EventPhase.LICENSE_ENTRY);
    return entry != null && entry.isInProgress();
  }

  /** The settings values of each product (the switches start off). */
  final class Values {
    private static final Map<ProductComponent, ActionValueHolder> VALUES = new WeakHashMap<>();

    private Values() {}

    static synchronized ActionValueHolder of(ProductComponent product) {
      return VALUES.computeIfAbsent(product, p -> {
        ActionValueHolder values = new ActionValueHolder();
        values.set(ENABLED, Boolean.FALSE);
        values.set(OPTION_ENABLED, Boolean.FALSE);
        return values;
      });
    }
  }
}
