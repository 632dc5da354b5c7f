package com.intellij.ide.A.c;

/** The registry of licensed remote sessions the connector opens and closes (reached only through member ids). */
public class Af {
}
