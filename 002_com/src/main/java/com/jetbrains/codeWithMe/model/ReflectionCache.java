package com.jetbrains.codeWithMe.model;

/** The reflective member table under the name the session code reads it by: ReflectionTable's lookups (field, method, args, noArgs). */
public final class ReflectionCache extends ReflectionTable {
  private ReflectionCache() {
  }
}
