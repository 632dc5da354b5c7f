package com.intellij.ide.session;

/** One of the kinds of session model a remote proxy tells apart. */
public interface ConnectionState {
}
