package com.A.n.n.proxy;

/** A query for a field of the licence. */
public class FieldQuery {
}
