package com.A.n.n.proxy;

/** A query whether the licence's kind has the marked prefix. */
public class PrefixQuery {
}
