// Stand-in for the absent IDE host: serialization annotation for collections.
package com.intellij.util.xmlb.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface XCollection {
  enum Style { v1, v2 }

  Style style() default Style.v1;

  String propertyElementName() default "";

  String elementName() default "";

  Class<?>[] elementTypes() default {};
}
