// Stand-in for the host's API: the result of a build or run, arriving later.
package com.jetbrains.cidr.execution;

import java.util.concurrent.CompletableFuture;

public class ExecutionResult<T> extends CompletableFuture<T> {
}
