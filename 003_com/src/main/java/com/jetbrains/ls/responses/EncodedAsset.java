package com.jetbrains.ls.responses;

/** A licence asset as the licence server sends it: the encoded text and the licence decoded from it. */
public class EncodedAsset {
  private final String encoded;
  private final License license;

  public EncodedAsset(String encoded) {
    this(encoded, null);
  }

  public EncodedAsset(String encoded, License license) {
    this.encoded = encoded;
    this.license = license;
  }

  public String getEncoded() { return encoded; }

  public License getLicense() { return license; }
}
