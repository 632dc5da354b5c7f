/*
 * Presents a sequence of iterators as one flat iterator: groupsIterator yields Iterator objects,
 * and currentGroup skips empty or exhausted ones before hasNext or next uses the current one.
 */
package com.jetbrains.auth.cert;

import java.util.Iterator;
import java.util.NoSuchElementException;

class FlatteningIterator implements Iterator {
    private Iterator current;
    final Iterator groupsIterator;

    FlatteningIterator(Iterator groupsIterator) {
        this.groupsIterator = groupsIterator;
    }

    @Override
    public boolean hasNext() {
        return currentGroup() != null;
    }

    @Override
    public Object next() {
        Iterator i = currentGroup();
        // Once every group is used up, next throws instead of returning null.
        if (i == null) {
            throw new NoSuchElementException();
        }
        return i.next();
    }

    // skips exhausted groups; null once no group is left
    private Iterator currentGroup() {
        while (current == null || !current.hasNext()) {
            current = groupsIterator.hasNext() ? (Iterator) groupsIterator.next() : null;
            if (current == null) {
                break;
            }
        }
        return current;
    }
}
