package com.g.task;

/** Where a login dialog was opened from: the early-access feedback, a manual login, or a plain login. */
public enum DialogContext {
    EAPContext,
    ManualLoginContext,
    SimpleLoginContext
}
