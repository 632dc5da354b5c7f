package com.intellij.ide.account;

/**
 * The owner a {@link RemoteApi} implementation reads its target from.
 */
public interface RemoteOwner {
}
