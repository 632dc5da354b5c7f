package com.jetbrains.ls.responses;

/** What a licence-server reply asks the client to do. */
public enum Action { NONE, LOGIN, REFUSE }
