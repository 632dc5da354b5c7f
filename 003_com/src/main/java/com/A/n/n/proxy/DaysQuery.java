package com.A.n.n.proxy;

/** A query for the licence's days. */
public class DaysQuery {
}
