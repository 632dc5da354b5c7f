// Stand-in for the host's API: names the test project a test class works on.
package com.jetbrains.cidr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CidrTestProject {
  CidrTestProjects project();
}
