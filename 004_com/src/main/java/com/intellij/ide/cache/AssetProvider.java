package com.intellij.ide.cache;

/** The stored model of a plugin (read reflectively). */
public interface AssetProvider {
}
