package com.intellij.ide.session;

/** The licence status a session check finds for a product. */
public abstract class ItemInfo {
}
