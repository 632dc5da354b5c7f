// Stand-in for the absent IDE host: a tree node data that names its element of a saved tree path.
package com.intellij.ide.util.treeView;

public interface PathElementIdProvider {
  String getPathElementId();
}
