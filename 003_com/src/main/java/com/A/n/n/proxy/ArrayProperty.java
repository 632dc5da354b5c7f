package com.A.n.n.proxy;

/** A query for a list field of the licence. */
public class ArrayProperty {
}
