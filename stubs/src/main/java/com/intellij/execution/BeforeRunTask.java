// Stand-in for the absent IDE host: a task run before a run configuration starts.
package com.intellij.execution;

public abstract class BeforeRunTask<T extends BeforeRunTask<?>> {
}
