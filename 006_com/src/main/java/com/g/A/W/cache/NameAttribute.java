package com.g.A.W.cache;

/** Query of a licence's name. */
public final class NameAttribute {
}
