package com.intellij.jba.model;

/** An entry a plugin connection checker creates. */
public interface Descriptor {
}
