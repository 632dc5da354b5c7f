// Stand-in for the host's API: something ordered by weight (heavier first).
package com.intellij.openapi.options.ex;

public interface Weighted {
  int getWeight();
}
