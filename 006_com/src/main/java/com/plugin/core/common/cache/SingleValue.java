package com.plugin.core.common.cache;

import java.util.ArrayDeque;
import java.util.Deque;

/** Reads one value: the field named by the key, in the object held by fieldName (the top object when null). */
final class SingleValue implements JsonHandler {
    private final String fieldName;
    private final Encoding key;
    private final Deque<String> objects = new ArrayDeque<>();
    Object value;

    SingleValue(String fieldName, Encoding key) {
        this.fieldName = fieldName;
        this.key = key;
    }

    private boolean inTarget() {
        return fieldName == null ? objects.size() == 1 : fieldName.equals(objects.peek());
    }

    @Override
    public boolean enterObject(String name) {
        objects.push(String.valueOf(name));
        return true;
    }

    @Override
    public boolean exitObject(String name) {
        objects.pop();
        return true;
    }

    @Override
    public boolean enterArray(String name) {
        return true;
    }

    @Override
    public boolean exitArray(String name) {
        return true;
    }

    @Override
    public boolean bindValue(String name, String text) {
        if (inTarget() && key.name().equals(name)) {
            value = text;
            return false;
        }
        return true;
    }
}
