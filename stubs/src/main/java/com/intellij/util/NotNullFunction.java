// Stand-in for the host's API: a function that never answers null.
package com.intellij.util;

@FunctionalInterface
public interface NotNullFunction<Param, Result> extends Function<Param, Result> {
}
