package com.A.n.n.eap;

/** Where a login was started from. */
public enum LoginContext { SimpleLoginContext }
