package com.A.A.A.g.json;

import com.plugin.core.common.AccountSession;
import com.vendor.parser.lite.api.BuildException;
import com.vendor.parser.lite.api.ParserFeature;

import java.util.Map;

public abstract class ResultBuilder
{
    protected final int level;
    protected final boolean failOnDuplicateKeys;

    /**
     * Type of value being built; may be {@code null}.
     */
    protected final Class<?> valueType;

    /**
     * Shared by every builder instance and subclass. setStates swaps it globally, and it can be
     * set to null.
     */
    private static AccountSession[] states;

    static {
        // The array is allocated only when none is set yet, so an array passed to setStates
        // earlier is kept and not replaced.
        if (getStates() == null) {
            setStates(new AccountSession[5]);
        }
    }

    protected ResultBuilder(int l, Class<?> t)
    {
        level = l;
        // Read once from the level at construction. A builder with other flags needs withLevel,
        // not a change to this one.
        failOnDuplicateKeys = ParserFeature.FAIL_ON_DUPLICATE_MAP_KEYS.enabledIn(level);
        valueType = t;
    }

    /**
     * Creates the default builder with no feature flags set.
     */
    public static ResultBuilder create() {
        return new DefaultResultBuilder(0, null);
    }

    /**
     * Creates a new builder with the given feature flags.
     */
    public abstract ResultBuilder withLevel(int level);

    public ResultBuilder copy() {
        return withLevel(level);
    }

    public final boolean hasFeature(ParserFeature f) {
        return f.enabledIn(level);
    }

    /**
     * Starts building a new result.
     */
    public abstract ResultBuilder child();

    /**
     * Adds the key and value, and returns the builder to use for
     * following calls.
     */
    public abstract ResultBuilder put(String currentName, Object value);

    /**
     * Returns the map built so far.
     */
    public abstract Map<String,Object> takeResult();

    /**
     * Takes the result of a fresh child() with nothing put into it.
     */
    public Map<String,Object> finish() throws BuildException {
        return child().takeResult();
    }

    /**
     * Shortcut for a one-entry result: a fresh child() gets just this key and value.
     */
    public Map<String,Object> putAndFinish(String key, Object value) throws BuildException {
        return child().put(key, value)
                .takeResult();
    }

    public static void setStates(AccountSession[] s) {
        states = s;
    }

    public static AccountSession[] getStates() {
        return states;
    }
}
