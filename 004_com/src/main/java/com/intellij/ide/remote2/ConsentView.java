package com.intellij.ide.remote2;

/** What the consent dialogs show (its members are used reflectively). */
public interface ConsentView {
}
