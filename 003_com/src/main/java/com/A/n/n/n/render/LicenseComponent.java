package com.A.n.n.n.render;

import com.A.format.messages.LazyValue;
import com.A.n.n.proxy.LicenseInfo;
import com.app.plugin.licensing.ui.render.EntryKind;
import com.intellij.openapi.util.Pair;
import java.util.function.Consumer;

/**
 * The licence part of a licensing dialog: its values (the server address, the account's licence list) and what its
 * buttons do, which the product hands in as {@link Actions}.
 */
public class LicenseComponent {
  /** The licence server's address as the user entered it. */
  public static final LazyValue<LicenseEntry> SERVER_ADDRESS = LazyValue.of("server.address");
  /** The account's licences (a list of {@link LicenseInfo}) while they load and once loaded. */
  public static final LazyValue<LicenseEntry> LICENSE_STATE = LazyValue.of("license.state");

  /** What the dialog's buttons do. */
  public interface Actions {
    /** Sends the entered server address for a check. */
    void submit();

    /** Starts activation by other means. */
    void activate();

    /** Activates the chosen licence of the account. */
    void applyLicense(LicenseInfo license);

    void openSettings();

    /** Opens the account's page in the browser. */
    void openExternalLink();
  }

  private final ActionValueHolder values;
  private final Actions actions;

  public LicenseComponent(ActionValueHolder values, Actions actions) {
    this.values = values;
    this.actions = actions;
  }

  public ActionValueHolder getValues() { return values; }

  public void submit() { actions.submit(); }

  public void activate(long key) { actions.activate(); }

  public void applyLicense(long key, LicenseInfo license) { actions.applyLicense(license); }

  public void openSettings(long key) { actions.openSettings(); }

  public void openExternalLink(char keyHigh, int keyMid, int keyLow) { actions.openExternalLink(); }

  public LicenseEntry<?> findEntry(char keyHigh, int keyMid, int keyLow, EntryKind kind) { return null; }

  public <T> void subscribe(LazyValue<T> key, long seed, Consumer<T> listener) { values.addListener(key, seed, listener); }

  /** Hears the values of both keys as a pair whenever either changes. */
  public <A, B> void subscribe(LazyValue<A> first, char keyHigh, int keyMid, LazyValue<B> second,
      Consumer<? super Pair<A, B>> listener, int keyLow) {
    values.addListener(first, 0, a -> listener.accept(Pair.create(a, values.get(second))));
    values.addListener(second, 0, b -> listener.accept(Pair.create(values.get(first), b)));
  }

  public <A, B> void subscribePair(LazyValue<A> first, char keyHigh, int keyMid, LazyValue<B> second,
      Consumer<? super Pair<A, B>> listener, int keyLow) {
    subscribe(first, keyHigh, keyMid, second, listener, keyLow);
  }
}
