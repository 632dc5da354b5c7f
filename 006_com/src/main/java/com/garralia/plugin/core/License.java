package com.garralia.plugin.core;

/** A product licence: whether it is active and the e-mail of its holder. */
public interface License {
    boolean isActive();

    String getEmail();
}
