package com.A.n.n.proxy;

/** A query whether the licence is active. */
public class ActiveQuery {
}
