// Stand-in for the absent IDE host: sets of files that hold a file once per canonical path
// (compared ignoring case where the file system is case-insensitive).
package com.intellij.util.containers;

import com.intellij.openapi.util.SystemInfoRt;
import com.intellij.openapi.util.io.FileUtil;
import java.io.File;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class FileCollectionFactory {
  private FileCollectionFactory() { }

  /** A map holding each file once per canonical path, ordered by path. */
  public static <V> Map<File, V> createCanonicalFileMap() {
    return new java.util.TreeMap<>(java.util.Comparator.comparing((File f) -> {
      String path = FileUtil.toCanonicalPath(f.getAbsolutePath());
      return SystemInfoRt.isFileSystemCaseSensitive ? path : path.toLowerCase(Locale.ROOT);
    }));
  }

  public static <V> Map<File, V> createCanonicalFileMap(int expectedSize) { return createCanonicalFileMap(); }

  public static Set<File> createCanonicalFileSet() {
    return new AbstractSet<>() {
      private final Map<String, File> files = new LinkedHashMap<>();

      private String key(Object o) {
        String path = FileUtil.toCanonicalPath(((File)o).getAbsolutePath());
        return SystemInfoRt.isFileSystemCaseSensitive ? path : path.toLowerCase(Locale.ROOT);
      }

      @Override public boolean add(File file) { return files.putIfAbsent(key(file), file) == null; }
      @Override public boolean contains(Object o) { return o instanceof File && files.containsKey(key(o)); }
      @Override public boolean remove(Object o) { return o instanceof File && files.remove(key(o)) != null; }
      @Override public Iterator<File> iterator() { return files.values().iterator(); }
      @Override public int size() { return files.size(); }
    };
  }
}
