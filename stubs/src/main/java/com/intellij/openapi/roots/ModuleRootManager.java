// Stand-in for the host's API: a module's content, source and excluded roots and its dependencies, as set on it.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ModuleRootManager {
  private static final Map<Module, ModuleRootManager> MANAGERS = new ConcurrentHashMap<>();

  public final List<VirtualFile> contentRoots = new ArrayList<>();
  public final List<VirtualFile> sourceRoots = new ArrayList<>();
  public final List<VirtualFile> excludeRoots = new ArrayList<>();
  public final List<OrderEntry> orderEntries = new ArrayList<>();

  public static ModuleRootManager getInstance(Module module) { return MANAGERS.computeIfAbsent(module, m -> new ModuleRootManager()); }

  public VirtualFile[] getContentRoots() { return contentRoots.toArray(new VirtualFile[0]); }

  public String[] getContentRootUrls() { return urls(contentRoots); }

  public VirtualFile[] getSourceRoots() { return sourceRoots.toArray(new VirtualFile[0]); }

  public String[] getSourceRootUrls() { return urls(sourceRoots); }

  public VirtualFile[] getExcludeRoots() { return excludeRoots.toArray(new VirtualFile[0]); }

  public String[] getExcludeRootUrls() { return urls(excludeRoots); }

  public OrderEntry[] getOrderEntries() { return orderEntries.toArray(new OrderEntry[0]); }

  private static String[] urls(List<VirtualFile> files) {
    return files.stream().map(f -> "file://" + f.getPath()).toArray(String[]::new);
  }
}
