// Stand-in for the absent IDE host: a pattern over PSI elements.
package com.intellij.patterns;

public interface ElementPattern {
  boolean accepts(Object element);
}
