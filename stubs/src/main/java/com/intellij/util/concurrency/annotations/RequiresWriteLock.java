// Stand-in for the absent IDE host: marks code that must run under write access.
package com.intellij.util.concurrency.annotations;

public @interface RequiresWriteLock {}
