// Stand-in for the host's API: string helpers.
@file:JvmName("StringsKt")
package com.intellij.util.text

/** Null for an empty string (or, with nullizeSpaces, a blank one); else the string. */
fun String?.nullize(nullizeSpaces: Boolean = false): String? =
  if (this == null || isEmpty() || (nullizeSpaces && isBlank())) null else this
