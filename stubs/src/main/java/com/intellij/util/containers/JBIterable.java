// Stand-in for the host's API: an iterable with filtering.
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JBIterable<E> implements Iterable<E> {
  private final Iterable<? extends E> items;

  private JBIterable(Iterable<? extends E> items) { this.items = items; }

  public static <E> JBIterable<E> from(Iterable<? extends E> items) { return new JBIterable<>(items); }

  public JBIterable<E> filter(Condition<? super E> condition) {
    List<E> result = new ArrayList<>();
    for (E each : items) if (condition.value(each)) result.add(each);
    return new JBIterable<>(result);
  }

  public boolean isNotEmpty() { return items.iterator().hasNext(); }

  @Override
  @SuppressWarnings("unchecked")
  public Iterator<E> iterator() { return (Iterator<E>)items.iterator(); }
}
