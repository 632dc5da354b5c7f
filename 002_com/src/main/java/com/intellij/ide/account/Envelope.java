package com.intellij.ide.account;

/**
 * What an account licence carries (its name, title, description); asked through requests, reflectively.
 */
public interface Envelope {
}
