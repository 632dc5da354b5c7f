/*
 * Abstract base for string-producing helpers: subclasses supply the formatting, lookup and
 * description methods, while resolveKey forwards to resolve and fallbackText returns one shared
 * interned string.
 */
package com.g.plugin.app.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SimpleNotice {

    public abstract String format(@Nullable String prefix, @NotNull String text, @Nullable String suffix, long value);

    public abstract String wrap(@NotNull String glyph);

    public abstract String resolve(String key);

    private static final String decodedText = "".intern();

    public abstract String lookup(@NotNull String name);

    public abstract String describe();

    public abstract String snapshot();

    public abstract String defaults();

    /**
     * Passes the key unchanged to the subclass's resolve and returns its result.
     */
    public String resolveKey(String key) {
        return this.resolve(key);
    }

    public String fallbackText(long code) {
        return decodedText;
    }
}
