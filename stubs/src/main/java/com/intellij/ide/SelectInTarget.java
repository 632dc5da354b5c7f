// Stand-in for the host's API: a view a file can be selected in.
package com.intellij.ide;

public interface SelectInTarget {
}
