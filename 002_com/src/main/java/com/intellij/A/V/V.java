package com.intellij.A.V;

/** A licensed session a product licence part belongs to. */
public class V {
}
