package com.g.A.W.cache;

/** Query of a licence's signed data (a prefix, the Base64 payload, a colon, then the signature). */
final class LicenseQuery {
}
