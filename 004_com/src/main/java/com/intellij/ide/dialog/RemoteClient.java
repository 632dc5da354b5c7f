package com.intellij.ide.dialog;

/** The dialog opener used for any other remote client. */
final class RemoteClient {
}
