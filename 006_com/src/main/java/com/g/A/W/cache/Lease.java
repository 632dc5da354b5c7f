package com.g.A.W.cache;

/** Query of a licence's lease: its status code and the date it was last checked. */
final class Lease {
}
