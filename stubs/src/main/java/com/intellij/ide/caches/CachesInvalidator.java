// Stand-in for the absent IDE host: told when the user invalidates the caches.
package com.intellij.ide.caches;

public abstract class CachesInvalidator {
  public abstract void invalidateCaches();
}
