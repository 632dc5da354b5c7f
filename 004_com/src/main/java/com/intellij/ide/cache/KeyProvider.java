package com.intellij.ide.cache;

/** Gives the key a dispatched JSON call is decoded with (callers only pass it through). */
public interface KeyProvider {
}
