// Stand-in for the host's API: marks a debugger test that runs even when non-basic debugger tests are disabled.
package com.jetbrains.cidr.execution.debugger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BasicDebuggerTest {}
