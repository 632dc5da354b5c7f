package com.intellij.ide.account;

/**
 * What a handler is notified of with a product.
 */
public interface NotifyArgument {
}
