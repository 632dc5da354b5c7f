package com.intellij.ide.g.V;

import com.intellij.ide.g.g.AQ;

/**
 * A licensing source as the g.V code reads it: its provider's result, its delegate, and its description.
 */
public interface X {
  AQ A_3(long flags);

  AC A_4(long flags);

  String A(byte flags, long stamp);

  /** The product the source is for. */
  com.intellij.ide.g.w g(long flags);

  /** The licensing option the source applies. */
  Aq A_5(long flags);

  /** The handler the source reports to. */
  v A(long flags);

  /** The source's root product. */
  com.intellij.ide.g.w A_8(long flags);

  /** The products the source holds. */
  java.util.Collection A_9(long flags);

  /** The licence part found for a product. */
  com.intellij.ide.g.P A(com.intellij.ide.g.w product, long flags);

  /** Whether the source holds a licence for the product. */
  boolean A(long flags, com.intellij.ide.g.w product);

  /** The products bound with the given one. */
  java.util.Collection A_10(long flags, com.intellij.ide.g.w product);

  /** The licence part a task finds for a product. */
  com.intellij.ide.g.P A(com.intellij.ide.g.w product, long flags, com.intellij.ide.g.Z task);

  /** The product's display name. */
  String A(com.intellij.ide.g.w product);

  /** Forgets what the source found for a product. */
  void A_11(com.intellij.ide.g.w product, long flags);

  /** Refreshes the source (reset: drop what it found first). */
  void A(long flags, boolean reset);
}
