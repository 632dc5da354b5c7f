package com.A.n.n.proxy;

/** A query answered true once the licence's signature holds. */
public class TrueQuery {
}
