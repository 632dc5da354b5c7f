package com.plugin.core.common;

/** What ProjectLoader.format makes of a target. */
public interface FormatResult {
}
