// Stand-in for the absent IDE host: a language; none is registered here, so lookups by id find nothing.
package com.intellij.lang;

import com.intellij.openapi.fileTypes.LanguageFileType;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Language {
  private static final Map<String, Language> REGISTERED = new ConcurrentHashMap<>();

  private final String id;

  protected Language(String id) {
    this.id = id;
    REGISTERED.put(id, this);
  }

  public static Language findLanguageByID(String id) { return id == null ? null : REGISTERED.get(id); }

  public String getID() { return id; }

  public LanguageFileType getAssociatedFileType() { return null; }
}
