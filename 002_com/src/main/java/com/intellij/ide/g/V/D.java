package com.intellij.ide.g.V;

/** A step of a licence check that runs in the application once the licence is fetched. */
public interface D {
  /** Runs the step in the application. */
  void A(com.intellij.openapi.application.Application application);

  /** Runs the step's follow-up. */
  void A(long key);
}
