package com.intellij.ide.account;

/**
 * The account session service's shared state, set when the service starts (its members are reached reflectively).
 */
final class SessionState {
}
