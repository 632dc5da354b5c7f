// Stand-in for the host's API: the protocol model of a text control (editor) and its breadcrumbs session.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

data class CrumbSession(val offset: Int, val id: Int)

class TextControlModel(val id: TextControlId) {
  val crumbsSession = Property<CrumbSession?>(null)
}
