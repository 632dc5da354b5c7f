// Stand-in for the absent IDE host: a handle on a running process.
package com.intellij.execution.process;

public abstract class ProcessHandler {
}
