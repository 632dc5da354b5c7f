package com.intellij.ide.cache;

/** A query over the plugin model (answered reflectively). */
public final class ModelQuery {
}
