// Stand-in for the absent IDE host: a completion popup with the prefix typed so far.
package com.intellij.codeInsight.lookup.impl

import com.intellij.codeInsight.lookup.Lookup
import com.intellij.openapi.editor.Editor

class LookupImpl(override val editor: Editor, prefix: String) : Lookup {
  var prefix: String = prefix
    private set

  /** The variants shown, in order. */
  val items: MutableList<com.intellij.codeInsight.lookup.LookupElement> = mutableListOf()

  /** The text typed so far that the variants match. */
  fun itemPattern(element: com.intellij.codeInsight.lookup.LookupElement): String = prefix

  /** Drops the last [count] characters of the prefix. */
  fun truncatePrefix(preserveSelection: Boolean, count: Int, hideOffset: Boolean) {
    prefix = prefix.dropLast(count)
  }
}
