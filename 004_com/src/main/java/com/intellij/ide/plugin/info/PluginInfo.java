package com.intellij.ide.plugin.info;

/** A plug-in a task reports on (callers only pass it through). */
public interface PluginInfo {
}
