// Stand-in for the absent IDE host: a list of local/remote path prefix pairs; the first pair whose prefix matches converts.
package com.intellij.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PathMappingSettings implements PathMapper {
  public record PathMapping(String localRoot, String remoteRoot) {}

  private final List<PathMapping> mappings = new ArrayList<>();

  public void add(String localRoot, String remoteRoot) {
    mappings.add(new PathMapping(trim(localRoot), trim(remoteRoot)));
  }

  public List<PathMapping> getPathMappings() { return List.copyOf(mappings); }

  @Override
  public boolean isEmpty() { return mappings.isEmpty(); }

  @Override
  public boolean canReplaceLocal(String localPath) {
    return mappings.stream().anyMatch(m -> under(localPath, m.localRoot()));
  }

  @Override
  public String convertToLocal(String remotePath) {
    for (PathMapping m : mappings) if (under(remotePath, m.remoteRoot())) return m.localRoot() + remotePath.substring(m.remoteRoot().length());
    return remotePath;
  }

  @Override
  public boolean canReplaceRemote(String remotePath) {
    return mappings.stream().anyMatch(m -> under(remotePath, m.remoteRoot()));
  }

  @Override
  public String convertToRemote(String localPath) {
    for (PathMapping m : mappings) if (under(localPath, m.localRoot())) return m.remoteRoot() + localPath.substring(m.localRoot().length());
    return localPath;
  }

  @Override
  public List<String> convertToRemote(Collection<String> paths) {
    return paths.stream().map(this::convertToRemote).toList();
  }

  private static boolean under(String path, String root) {
    return path.equals(root) || path.startsWith(root.endsWith("/") ? root : root + "/");
  }

  private static String trim(String path) {
    return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
  }
}
