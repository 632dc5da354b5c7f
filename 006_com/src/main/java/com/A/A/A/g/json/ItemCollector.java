/*
 * Gathers values one at a time into a list for a result builder. copy() starts a fresh list, add()
 * appends to it, and drain() or toArray() hands the values back and clears the field. The session
 * array shared through ResultBuilder decides whether copy() starts a list and which empty
 * collection itemsOrEmpty() returns.
 */
package com.A.A.A.g.json;

import com.plugin.core.common.AccountSession;
import com.vendor.parser.lite.api.ParserFeature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class ItemCollector extends CollectionResultBuilder {
    protected Collection<Object> items;

    protected ItemCollector(int l, Class<?> t) {
        super(l, t);
    }
    @Override
    public CollectionResultBuilder withLevel(int level) {
        return new ItemCollector(level, null);
    }

    @Override
    public CollectionResultBuilder copy() {
        if (ResultBuilder.getStates() == null) {
            return this;
        }
        if (items != null) {
            return finish().copy();
        }
        items = newList(12);
        return this;
    }

    @Override
    public Collection<Object> drain() {
        Collection<Object> c = items;
        // Clearing the field hands the list to the caller, so further add() calls need a new
        // copy() first.
        items = null;
        return c;
    }

    @Override
    public Object[] toArray() {
        Collection<Object> values = items;
        AccountSession[] sessions = ResultBuilder.getStates();
        items = null;
        Object[] res;
        boolean noStates = sessions == null;
        res = new Object[values.size()];
        values.toArray(res);
        if (noStates)
            AccountSession.setActive(AccountSession.isActive());
        return res;
    }
    @Override
    public CollectionResultBuilder add(Object value) {
        // This expects a list started by copy(), because items is null after drain() or toArray().
        items.add(value);
        return this;
    }

    @Override
    public Collection<Object> itemsOrEmpty() {
        // Only when states are set, no target type is given and READ_ONLY is enabled does this
        // return the shared immutable empty list; otherwise it returns a fresh mutable one.
        return (ResultBuilder.getStates() == null || targetType != null || !hasFeature(ParserFeature.READ_ONLY)) ? newList(0) : Collections.emptyList();
    }

    protected Collection<Object> newList(int size) {
        return new ArrayList<Object>(size);
    }
}
