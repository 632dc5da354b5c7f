package com.intellij.ide.account;

/**
 * A query for whether a licence holds nothing to show.
 */
public final class EmptyMarker {
}
