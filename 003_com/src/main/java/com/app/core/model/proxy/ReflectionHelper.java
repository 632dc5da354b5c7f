package com.app.core.model.proxy;

import com.jetbrains.codeWithMe.model.ReflectionTable;

// ReflectionTable under the name the licence handlers read it by.
public class ReflectionHelper extends ReflectionTable {
}
