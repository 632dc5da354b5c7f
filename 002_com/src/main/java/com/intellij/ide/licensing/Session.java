package com.intellij.ide.licensing;

/**
 * A licensing session whose status the plug-in host reads (its members are reached reflectively).
 */
public interface Session {
}
