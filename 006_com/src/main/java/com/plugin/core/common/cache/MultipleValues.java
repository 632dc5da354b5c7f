package com.plugin.core.common.cache;

/** Reads the value reached from the top object by the top-level key and then each key of the chain in turn. */
final class MultipleValues implements JsonHandler {
    private final String[] path;
    private int depth;
    private int matched;
    private Object value;

    MultipleValues(Encoding[] keyChain, Encoding topLevelKey) {
        path = new String[keyChain.length + 1];
        path[0] = topLevelKey.name();
        for (int i = 0; i < keyChain.length; i++) {
            path[i + 1] = keyChain[i].name();
        }
    }

    Object value() {
        return value;
    }

    @Override
    public boolean enterObject(String name) {
        // an object on the path: the previous keys are matched and this one names it
        if (depth > 0 && matched == depth - 1 && matched < path.length - 1 && path[matched].equals(name)) {
            matched++;
        }
        depth++;
        return true;
    }

    @Override
    public boolean exitObject(String name) {
        depth--;
        if (matched > 0 && matched == depth) {
            matched--;
        }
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
        if (matched == depth - 1 && matched == path.length - 1 && path[matched].equals(name)) {
            value = text;
            return false;
        }
        return true;
    }
}
