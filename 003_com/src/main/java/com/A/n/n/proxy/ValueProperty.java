package com.A.n.n.proxy;

/** A query for an asset's value (its string form). */
public class ValueProperty {
}
