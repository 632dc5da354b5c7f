// Stand-in for the absent IDE host: marks code that must run under read access.
package com.intellij.util.concurrency.annotations;

public @interface RequiresReadLock {}
