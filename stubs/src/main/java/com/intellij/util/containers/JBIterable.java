// Stand-in for the host's API: a lazily walked sequence of elements (skip, filter, find, first).
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JBIterable<E> implements Iterable<E> {
  private final Iterable<? extends E> source;

  protected JBIterable(Iterable<? extends E> source) { this.source = source; }

  public static <E> JBIterable<E> from(Iterable<? extends E> source) { return new JBIterable<>(source); }

  @Override
  @SuppressWarnings("unchecked")
  public Iterator<E> iterator() { return (Iterator<E>)source.iterator(); }

  public JBIterable<E> skip(int count) {
    List<E> out = new ArrayList<>();
    int i = 0;
    for (E e : this) if (i++ >= count) out.add(e);
    return from(out);
  }

  public JBIterable<E> filter(Condition<? super E> condition) {
    List<E> out = new ArrayList<>();
    for (E e : this) if (condition.value(e)) out.add(e);
    return from(out);
  }

  /** The first element that meets the condition, or null. */
  public E find(Condition<? super E> condition) {
    for (E e : this) if (condition.value(e)) return e;
    return null;
  }

  /** The first element, or null when there is none. */
  public E first() {
    Iterator<E> it = iterator();
    return it.hasNext() ? it.next() : null;
  }

  public boolean isNotEmpty() { return iterator().hasNext(); }
}
