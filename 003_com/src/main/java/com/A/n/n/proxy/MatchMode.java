package com.A.n.n.proxy;

/** What kind of licence a request for an asset asks for. */
public enum MatchMode { TRIAL, FREE, LICENSE }
