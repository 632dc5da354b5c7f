/*
 * Holds one shared gX instance in a static field, created when D is first initialized.
 */
package com.intellij.ide.g.g;

final class D {
  static final gX A = new gX();
}
