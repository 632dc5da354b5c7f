package com.A.n.n.proxy;

/** How urgent a licence notice is. */
public enum NoticeLevel { INFO, WARN }
