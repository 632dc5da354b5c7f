package com.g.A.W.cache;

/** Query of whether a licence is a trial. */
final class Trial {
}
