package com.intellij.ide.account;

/**
 * Reads an attribute (the tag) from a licence's attributes.
 */
final class AttributeReader {
}
