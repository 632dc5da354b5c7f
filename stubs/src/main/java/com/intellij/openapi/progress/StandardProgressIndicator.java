// Stand-in for the host's API: an indicator whose cancellation works the standard way.
package com.intellij.openapi.progress;

public interface StandardProgressIndicator {
}
