/*
 * Declares an empty public class K with no members.
 */
package com.intellij.ide.g.g;

public class K {
}
