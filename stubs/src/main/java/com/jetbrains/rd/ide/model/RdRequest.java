// Stand-in for the absent IDE host: a request model sent from the frontend to the backend.
package com.jetbrains.rd.ide.model;

public class RdRequest {
  @Override
  public String toString() {
    return getClass().getSimpleName();
  }
}
