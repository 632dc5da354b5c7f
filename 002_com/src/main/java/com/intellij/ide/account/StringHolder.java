package com.intellij.ide.account;

/**
 * Collects the string value of the first property whose name the matcher accepts.
 */
final class StringHolder implements PropertyFilter {
  final String format;
  final ObjectMatcher matcher;
  String value;

  StringHolder(String format, ObjectMatcher matcher, long key) {
    this.format = format;
    this.matcher = matcher;
  }

  @Override
  public boolean accept(long decryptKey, String key, String value) {
    if (this.value == null && key != null && matcher.matches(key)) {
      this.value = value;
    }
    return true;
  }
}
