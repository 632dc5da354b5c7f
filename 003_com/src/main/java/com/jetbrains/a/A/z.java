package com.jetbrains.a.A;

/** Options of a licence-server response check. */
public enum z { a_2 }
