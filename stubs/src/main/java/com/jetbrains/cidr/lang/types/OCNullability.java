// Stand-in for the host's API: the nullability of an Objective-C type.
package com.jetbrains.cidr.lang.types;

public enum OCNullability { NONNULL, NULLABLE, UNSPECIFIED }
