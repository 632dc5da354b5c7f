package com.plugin.core.common;

/** An object (a licence, key, value, number or string) that a ProjectLoader formats, validates and resets. */
public interface Target {
}
