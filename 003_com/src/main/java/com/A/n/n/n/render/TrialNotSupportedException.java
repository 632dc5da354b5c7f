package com.A.n.n.n.render;

import com.product.plugin.licensing.AssetParseException;

/** No trial can be had for the product (no licence source offers one). */
public class TrialNotSupportedException extends AssetParseException {
  public TrialNotSupportedException(String message) { super(message, message); }
}
