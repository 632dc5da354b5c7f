package com.intellij.ide.g.V.g;

/** A product handler that shows its licence state in a receiver. */
public interface d extends Ak {
  /** Tells the handler of a document session and whether it is enabled. */
  void A(Ay documentSession, boolean enabled, long key);

  /** Creates the handler's receiver and shows it. */
  void O(byte keyPart, long key);
}
