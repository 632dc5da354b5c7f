package com.dalvarel.ui;

import com.A.format.messages.LazyValue;
import com.A.n.n.n.render.ActionValueHolder;
import com.A.n.n.n.render.ArgumentChecks;
import com.A.n.n.n.render.EventPhase;
import com.A.n.n.n.render.LicenseEntry;
import com.app.core.common.license.render.BannerMessage;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import java.awt.BorderLayout;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;

/**
 * The dialog panel that external links inside it hand their action to; its static side holds the licensing
 * dialog's shared state (values by key, the banner messages of each level) that the panels submit to and hear.
 */
class ActionDispatcher extends JBPanel<ActionDispatcher> {
  static final ActionValueHolder STATE = new ActionValueHolder();
  private static final LazyValue<BannerMessage> ERROR_BANNER = LazyValue.of("banner.error");
  private static final LazyValue<BannerMessage> INFO_BANNER = LazyValue.of("banner.info");
  private static final LazyValue<Boolean> REFRESH = LazyValue.of("refresh");

  private final Runnable externalLinkAction;

  ActionDispatcher(Runnable externalLinkAction) {
    super(new BorderLayout());
    this.externalLinkAction = externalLinkAction;
  }

  void dispatch(long key) { externalLinkAction.run(); }

  private static LazyValue<BannerMessage> bannerKey(ArgumentChecks level) {
    return level == EventPhase.ERROR ? ERROR_BANNER : INFO_BANNER;
  }

  /** Hears the banner messages of both levels (first, second) whenever one changes. */
  static void subscribe(ArgumentChecks firstLevel, char keyHigh, int keyMid, ArgumentChecks secondLevel,
      Consumer<Pair<BannerMessage, BannerMessage>> listener, int keyLow) {
    LazyValue<BannerMessage> first = bannerKey(firstLevel);
    LazyValue<BannerMessage> second = bannerKey(secondLevel);
    STATE.addListener(first, 0, a -> listener.accept(Pair.create(a, STATE.get(second))));
    STATE.addListener(second, 0, b -> listener.accept(Pair.create(STATE.get(first), b)));
  }

  /** Shows (or with null, clears) the banner message of a level. */
  static void dispatch(char keyHigh, ArgumentChecks level, BannerMessage message, int keyMid, int keyLow) {
    if (level != null) STATE.set(bannerKey(level), message);
  }

  static Object resolve(char keyHigh, int keyMid, int keyLow, LazyValue<?> key) { return STATE.get(key); }

  /** Sets a value of the dialog, as a panel submits it. */
  static <T> void submit(char keyHigh, LazyValue<T> key, T value, int keyMid, int keyLow) { STATE.set(key, value); }

  /** Cancels the running request: marks the change settled and completes at once. */
  static CompletionStage<Void> startTask(long key) {
    STATE.set(EventPhase.CHANGED, new LicenseEntry<>(null, false));
    return CompletableFuture.completedFuture(null);
  }

  /** Asks the dialog to read its state again. */
  static void refresh(long key) { STATE.set(REFRESH, Boolean.TRUE); }
}
