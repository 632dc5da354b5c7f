package com.g.A.W.cache;

/** Query of the object a licence is for. */
public final class ObjectAttribute {
}
