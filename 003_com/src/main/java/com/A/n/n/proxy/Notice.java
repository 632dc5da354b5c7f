package com.A.n.n.proxy;

/** A notice about the licence that the verifier answers with. */
public class Notice {
}
