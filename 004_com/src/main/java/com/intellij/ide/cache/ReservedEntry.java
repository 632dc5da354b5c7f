/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.intellij.ide.cache;

public class ReservedEntry {
}
