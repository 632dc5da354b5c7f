package com.A.n.n.proxy;

import com.product.common.assets.Asset;
import com.product.plugin.licensing.AssetParseException;
import com.product.plugin.licensing.Component2;

/**
 * A licence entered as an activation code. Activating it needs the licence server, which refuses here: the code is
 * never accepted, so it grants no asset.
 */
public class ActivationCodeEntry implements Component2 {
  private final String code;
  private Asset asset;

  public ActivationCodeEntry(String code) { this.code = code; }

  public String getCode() { return code; }

  public void activate(String code) throws AssetParseException {
    throw new AssetParseException("the licence server refused the activation code", "The activation code was not accepted");
  }

  public Asset getAsset() { return asset; }
}
