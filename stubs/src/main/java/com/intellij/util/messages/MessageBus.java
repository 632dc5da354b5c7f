// Stand-in for the absent IDE host: a message bus: subscribers of a topic get every call made on its publisher.
package com.intellij.util.messages;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBus {
  private final Map<Topic<?>, List<Object>> subscribers = new ConcurrentHashMap<>();

  public <L> void subscribe(Topic<L> topic, L handler) {
    subscribers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
  }

  public SimpleMessageBusConnection connect() { return new SimpleMessageBusConnection(this); }
  public SimpleMessageBusConnection simpleConnect() { return new SimpleMessageBusConnection(this); }

  /** A connection whose subscriptions end when it is disconnected. */
  public SimpleMessageBusConnection connect(kotlinx.coroutines.CoroutineScope scope) { return new SimpleMessageBusConnection(this); }

  public <L> void unsubscribe(Topic<L> topic, Object handler) {
    List<Object> list = subscribers.get(topic);
    if (list != null) list.remove(handler);
  }

  public MessageBus connect(com.intellij.openapi.Disposable parentDisposable) { return this; }

  public <L> L syncPublisher(Topic<L> topic) {
    Class<L> cls = topic.getListenerClass();
    return cls.cast(Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
      for (Object handler : subscribers.getOrDefault(topic, List.of())) method.invoke(handler, args);
      return null;
    }));
  }
}
