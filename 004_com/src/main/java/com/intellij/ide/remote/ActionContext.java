package com.intellij.ide.remote;

/** The context a licence server panel's actions are told about (read reflectively). */
public interface ActionContext {
}
