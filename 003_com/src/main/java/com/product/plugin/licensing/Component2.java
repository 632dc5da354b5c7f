package com.product.plugin.licensing;

/** A component of a product's licence tree (a licence cache, an activation code …). */
public interface Component2 {
}
