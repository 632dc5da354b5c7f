package com.intellij.ide.remote.notification.session;

import com.intellij.ide.notification.ComponentFactory;
import com.intellij.ide.session.BannerAction;
import com.intellij.ide.session.Subscription;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/** A session model a remote proxy stands for: commands, values by key, and subscriptions to their changes. */
public interface ActionModel {
  ComponentFactory invokeAndCheck(long commandId);

  void sendUpdate(byte pos, BannerAction action, long id, Object data);

  Object requestValue(long id, BannerAction key);

  Subscription transformResult(BannerAction contextKey, BannerAction key, long id, Function fn);

  Subscription combineResults(BannerAction contextKey, BannerAction key, long id, BannerAction key2, BiFunction fn);

  Subscription applyConsumer(BannerAction action, long num, Consumer consumer);

  Subscription applyConsumerWithKey(BannerAction requestKey, BannerAction key, byte idx, Consumer consumer, long num);
}
