// Stand-in for the absent IDE host: a component the application creates and initializes at start.
package com.intellij.openapi.components;

public interface ApplicationComponent {
  default void initComponent() {}

  default String getComponentName() { return getClass().getName(); }
}
