// Stand-in for the absent IDE host: the data-flow engine's cancellation check.
package com.intellij.rml.dfa.utils;

import java.util.concurrent.CancellationException;

public interface Cancellation {
  void checkCancelled() throws CancellationException;
}
