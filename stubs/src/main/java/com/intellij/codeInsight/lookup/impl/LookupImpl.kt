// Stand-in for the absent IDE host: a completion popup with the prefix typed so far.
package com.intellij.codeInsight.lookup.impl

import com.intellij.codeInsight.lookup.Lookup
import com.intellij.openapi.editor.Editor

class LookupImpl(override val editor: Editor, prefix: String) : Lookup {
  var prefix: String = prefix
    private set

  /** Drops the last [count] characters of the prefix. */
  fun truncatePrefix(preserveSelection: Boolean, count: Int, hideOffset: Boolean) {
    prefix = prefix.dropLast(count)
  }
}
