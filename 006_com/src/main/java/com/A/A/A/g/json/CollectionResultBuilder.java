package com.A.A.A.g.json;

import com.vendor.parser.lite.api.ParserFeature;

import java.util.Collection;

/** Builds the lists (JSON arrays) the light JSON reader produces. */
public abstract class CollectionResultBuilder {
    protected final int level;

    /** Type of collection being built; may be {@code null}. */
    protected final Class<?> targetType;

    protected CollectionResultBuilder(int l, Class<?> t) {
        level = l;
        targetType = t;
    }

    public abstract CollectionResultBuilder withLevel(int level);

    /** Starts a new list. */
    public abstract CollectionResultBuilder copy();

    public abstract CollectionResultBuilder add(Object value);

    public abstract Collection<Object> drain();

    public abstract Object[] toArray();

    public abstract Collection<Object> itemsOrEmpty();

    /** A fresh builder with the same features, leaving this one's list alone. */
    public CollectionResultBuilder finish() {
        return withLevel(level);
    }

    public final boolean hasFeature(ParserFeature f) {
        return f.enabledIn(level);
    }
}
