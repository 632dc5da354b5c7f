// Stand-in for the absent IDE host: thrown when an operation is not allowed (e.g. registering on a disposed parent).
package com.intellij.util;

public class IncorrectOperationException extends RuntimeException {
  public IncorrectOperationException(String message) { super(message); }
}
