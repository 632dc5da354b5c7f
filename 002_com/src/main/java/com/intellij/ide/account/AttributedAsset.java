package com.intellij.ide.account;

/**
 * A licence that carries attributes (such as the tag it was issued for).
 */
public interface AttributedAsset extends LicensedAsset {
}
