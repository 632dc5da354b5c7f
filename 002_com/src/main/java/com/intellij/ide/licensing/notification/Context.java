package com.intellij.ide.licensing.notification;

/**
 * The licensing state a plug-in host check runs in (its session and owner are reached reflectively).
 */
public interface Context {
}
