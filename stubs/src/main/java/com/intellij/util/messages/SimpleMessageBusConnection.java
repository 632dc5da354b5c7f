// Stand-in for the absent IDE host: a message bus connection; disconnect ends the subscriptions made through it.
package com.intellij.util.messages;

import java.util.ArrayList;
import java.util.List;

public class SimpleMessageBusConnection extends MessageBus {
  private final MessageBus bus;
  private final List<Object[]> subscriptions = new ArrayList<>();

  public SimpleMessageBusConnection(MessageBus bus) { this.bus = bus; }

  public synchronized <L> void subscribe(Topic<L> topic, L handler) {
    bus.subscribe(topic, handler);
    subscriptions.add(new Object[]{topic, handler});
  }

  @Override
  public <L> L syncPublisher(Topic<L> topic) { return bus.syncPublisher(topic); }

  public synchronized void disconnect() {
    for (Object[] s : subscriptions) bus.unsubscribe((Topic<?>)s[0], s[1]);
    subscriptions.clear();
  }
}
