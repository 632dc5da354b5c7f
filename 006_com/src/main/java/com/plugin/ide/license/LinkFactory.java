package com.plugin.ide.license;

/** Makes the address of a product's page on the account site. */
public interface LinkFactory {

    /** The page of the product; {@code current} when it is the product in use. */
    String buildUrl(Product product, boolean current);
}
