package com.A.n.n.proxy;

/** A query for a text of the licence. */
public class TextQuery {
}
