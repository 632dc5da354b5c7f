package com.g.plugin.task;

/** The account-session request the login panel waits on while it sends a login code (cancelled by the back link). */
final class SessionTask extends AbstractTask {
}
