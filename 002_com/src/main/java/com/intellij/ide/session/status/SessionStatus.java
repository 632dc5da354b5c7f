package com.intellij.ide.session.status;

/** The outcome of a session request (its constants are looked up by key). */
public class SessionStatus {
}
