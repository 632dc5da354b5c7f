// Stand-in for the host's API: turns the backend's rich-text HTML into the popup's HTML (unchanged here: no
// attributed parts to colour without the host's colour scheme).
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  @JvmStatic
  fun highlightAttributedParts(html: String): String? = html
}
