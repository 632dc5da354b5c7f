package com.intellij.ide.cache;

/** The account store; it provides the client session's connection requests too. */
public interface AccountStore extends ServiceProvider {
}
