package com.g.A.W.cache;

/** Query of a licence's flag (true when set). */
public final class BooleanFlag {
}
