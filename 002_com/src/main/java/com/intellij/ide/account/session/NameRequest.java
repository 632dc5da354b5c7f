package com.intellij.ide.account.session;

/**
 * Asks a licence's envelope for its name.
 */
public final class NameRequest {
}
