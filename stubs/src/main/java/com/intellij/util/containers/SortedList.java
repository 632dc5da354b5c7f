// Stand-in for the host's API: a list kept sorted by its comparator.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SortedList<T> extends ArrayList<T> {
  private final Comparator<? super T> comparator;

  public SortedList(Comparator<? super T> comparator) { this.comparator = comparator; }

  @Override
  public boolean add(T t) {
    int index = Collections.binarySearch(this, t, comparator);
    super.add(index < 0 ? -index - 1 : index, t);
    return true;
  }
}
