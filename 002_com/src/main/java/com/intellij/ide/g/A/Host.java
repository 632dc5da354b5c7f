package com.intellij.ide.g.A;

/** The host a product session talks to (its remote proxy is created for it). */
public class Host {
}
