package com.A.A.A.g.json;

import java.util.LinkedHashMap;
import java.util.Map;

/** The default map builder: keeps the keys in the order they are put. */
public class DefaultResultBuilder extends ResultBuilder {
    protected Map<String, Object> current;

    protected DefaultResultBuilder(int l, Class<?> t) {
        super(l, t);
    }

    @Override
    public ResultBuilder withLevel(int level) {
        return new DefaultResultBuilder(level, valueType);
    }

    @Override
    public ResultBuilder child() {
        // a map still in progress is kept; the new one goes to a new builder
        if (current != null) {
            return copy().child();
        }
        current = new LinkedHashMap<>();
        return this;
    }

    @Override
    public ResultBuilder put(String currentName, Object value) {
        Object old = current.put(currentName, value);
        if (old != null && failOnDuplicateKeys) {
            throw new IllegalArgumentException("Duplicate key (key '" + currentName + "')");
        }
        return this;
    }

    @Override
    public Map<String, Object> takeResult() {
        Map<String, Object> result = current;
        current = null;
        return result;
    }
}
