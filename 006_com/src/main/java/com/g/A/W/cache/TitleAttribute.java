package com.g.A.W.cache;

/** Query of a licence's title. */
public final class TitleAttribute {
}
