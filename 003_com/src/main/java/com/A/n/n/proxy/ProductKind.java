package com.A.n.n.proxy;

/** What a licence host stands for: the IDE, a plugin or something else. */
public enum ProductKind { OTHER }
