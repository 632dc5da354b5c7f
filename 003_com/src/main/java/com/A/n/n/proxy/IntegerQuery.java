package com.A.n.n.proxy;

/** A query for the licence's option flag. */
public class IntegerQuery {
}
