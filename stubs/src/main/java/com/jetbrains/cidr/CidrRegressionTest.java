// Stand-in for the host's API: marks a regression test with the chain of runs it belongs to and its order in it.
package com.jetbrains.cidr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface CidrRegressionTest {
  enum Chain { INITIAL, AFTER_REOPENING }

  enum Order { FIRST, ANY, LAST }

  Chain value();

  Order order() default Order.ANY;
}
