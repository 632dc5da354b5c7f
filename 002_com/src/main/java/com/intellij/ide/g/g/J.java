/*
 * A subclass of O that adds nothing and only passes the name to O's constructor.
 */
package com.intellij.ide.g.g;

public class J extends O {

  public J(String name) {
    super(name);
  }
}
