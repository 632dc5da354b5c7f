package com.jetbrains.a.A;

/** A signature verifier the licence verifier obtains by name. */
public interface aI {
}
