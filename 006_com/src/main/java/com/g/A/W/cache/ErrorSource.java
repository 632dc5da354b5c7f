package com.g.A.W.cache;

/** Where a login was asked for; the early-access feedback is one source. */
public enum ErrorSource {
    EAP
}
