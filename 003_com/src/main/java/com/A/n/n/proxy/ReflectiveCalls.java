package com.A.n.n.proxy;

import com.jetbrains.codeWithMe.model.ReflectionTable;

// ReflectionTable under the name the licence verifier reads it by.
public class ReflectiveCalls extends ReflectionTable {
}
