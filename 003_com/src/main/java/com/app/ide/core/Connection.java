package com.app.ide.core;

/** The licensing connection the services hand out: the licence dialogs, texts and links. */
public interface Connection extends com.account.ide.licensing.Connection {
}
