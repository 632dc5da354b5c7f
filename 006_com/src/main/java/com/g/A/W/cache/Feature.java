package com.g.A.W.cache;

/** Query of whether a licence allows a trial. */
final class Feature {
}
