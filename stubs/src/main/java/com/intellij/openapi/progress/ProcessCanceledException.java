// Stand-in for the absent IDE host: thrown when a running task is cancelled.
package com.intellij.openapi.progress;

public class ProcessCanceledException extends RuntimeException {
}
