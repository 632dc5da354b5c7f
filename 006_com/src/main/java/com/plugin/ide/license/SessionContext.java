package com.plugin.ide.license;

/** The licence dialog's session: where its links lead. */
public interface SessionContext {

    LinkFactory getLinkFactory();
}
