package com.intellij.client.common;

/** The result a remote session completes with. */
public interface Descriptor {
}
