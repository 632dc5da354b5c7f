// Stand-in for the host's API: the result a session request completes with.
package com.intellij.session.api;

public interface SessionResult {
}
