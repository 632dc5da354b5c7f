// Stand-in for the absent IDE host: a language, known by its id.
package com.intellij.lang;

public class Language {
  private final String id;

  protected Language(String id) { this.id = id; }

  public String getID() { return id; }

  @Override
  public String toString() { return "Language: " + id; }
}
