/*
 * Declares an empty public class G with no members.
 */
package com.intellij.ide.g.g;

public class G {
}
