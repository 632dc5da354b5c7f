// Stand-in for the absent IDE host: maps file-name extensions to file types (each type's default extension,
// plus the associations registered at start).
package com.intellij.openapi.fileTypes;

import com.intellij.openapi.vfs.VirtualFile;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FileTypeManager {
  private static final FileTypeManager INSTANCE = new FileTypeManager();
  private final Map<String, FileType> byExtension = new HashMap<>();

  public static FileTypeManager getInstance() { return INSTANCE; }

  public synchronized void associateExtension(FileType type, String extension) {
    byExtension.put(extension.toLowerCase(Locale.ROOT), type);
  }

  public synchronized FileType getFileTypeByExtension(String extension) {
    return byExtension.get(extension.toLowerCase(Locale.ROOT));
  }

  public FileType getFileTypeByFileName(String name) {
    int dot = name.lastIndexOf('.');
    FileType found = dot < 0 ? null : getFileTypeByExtension(name.substring(dot + 1));
    return found != null ? found : FileTypes.PLAIN_TEXT;
  }

  public boolean isFileOfType(VirtualFile file, FileType type) {
    if (file == null) return false;
    String name = file.getName();
    int dot = name.lastIndexOf('.');
    if (dot < 0) return false;
    String extension = name.substring(dot + 1);
    FileType found = getFileTypeByExtension(extension);
    return found != null ? found == type : extension.equalsIgnoreCase(type.getDefaultExtension());
  }
}
