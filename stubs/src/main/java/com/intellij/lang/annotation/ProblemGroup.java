// Stand-in for the host's API: groups problems for shared suppress actions.
package com.intellij.lang.annotation;

public interface ProblemGroup {
}
