package com.plugin.core.common;

import com.intellij.DynamicBundle;

/** The plug-in's message texts (messages/PluginCoreBundle.properties), looked up by key. */
public final class Messages {
    private static final DynamicBundle BUNDLE = new DynamicBundle(Messages.class, "messages.PluginCoreBundle");

    private Messages() {
    }

    /** The text of the key (the same as {@link #message}). */
    public static String get(String key) {
        return message(key);
    }

    public static String message(String key, Object... params) {
        return BUNDLE.getMessage(key, params);
    }

    /** The text under the key with the arguments put in (what the licence verifier calls it). */
    public static String format(String key, Object... params) {
        return message(key, params);
    }
}
