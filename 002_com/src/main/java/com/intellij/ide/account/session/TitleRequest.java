package com.intellij.ide.account.session;

/**
 * Asks a licence's envelope for its title.
 */
public final class TitleRequest {
}
