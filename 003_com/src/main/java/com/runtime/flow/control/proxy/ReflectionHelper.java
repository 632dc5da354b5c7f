package com.runtime.flow.control.proxy;

import com.jetbrains.codeWithMe.model.ReflectionTable;

// ReflectionTable under the name the certificate validator reads it by.
public class ReflectionHelper extends ReflectionTable {
}
