package com.A.n.n.proxy;

/** A query for a text field of the licence. */
public class TextProperty {
}
