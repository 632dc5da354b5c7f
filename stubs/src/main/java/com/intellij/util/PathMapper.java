// Stand-in for the absent IDE host: converts paths between this machine and a remote one.
package com.intellij.util;

import java.util.Collection;
import java.util.List;

public interface PathMapper {
  boolean isEmpty();

  boolean canReplaceLocal(String localPath);

  String convertToLocal(String remotePath);

  boolean canReplaceRemote(String remotePath);

  String convertToRemote(String localPath);

  List<String> convertToRemote(Collection<String> paths);
}
