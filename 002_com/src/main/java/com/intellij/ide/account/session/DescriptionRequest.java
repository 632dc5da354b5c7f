package com.intellij.ide.account.session;

/**
 * Asks a licence's envelope for its description.
 */
public final class DescriptionRequest {
}
