// Stand-in for the absent IDE host: builds inlay presentations: text, a rounded background, a click handler.
package com.intellij.codeInsight.hints.presentation

import com.intellij.openapi.editor.Editor
import java.awt.Point
import java.awt.event.MouseEvent

interface InlayPresentation {
  val text: String

  /** A click on the presentation. */
  fun mouseClicked(event: MouseEvent?, translated: Point?) {}
}

class PresentationFactory(val editor: Editor) {
  fun smallText(text: String): InlayPresentation = object : InlayPresentation {
    override val text = text
  }

  fun roundWithBackground(base: InlayPresentation): InlayPresentation = base

  fun referenceOnHover(base: InlayPresentation, onClick: (MouseEvent?, Point?) -> Unit): InlayPresentation = object : InlayPresentation {
    override val text = base.text

    override fun mouseClicked(event: MouseEvent?, translated: Point?) = onClick(event, translated)
  }
}
