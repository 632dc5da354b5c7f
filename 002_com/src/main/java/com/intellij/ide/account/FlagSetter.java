package com.intellij.ide.account;

public interface FlagSetter {
    void setFlag(long seed, boolean value);
}
