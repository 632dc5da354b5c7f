package com.A.n.n.proxy;

/** A query for the licence's formatted value. */
public class ValueFormatter {
}
