// Stand-in for the absent IDE host: an inlay renderer showing one presentation.
package com.intellij.codeInsight.hints.presentation

import com.intellij.openapi.editor.EditorCustomElementRenderer

class PresentationRenderer(val presentation: InlayPresentation) : EditorCustomElementRenderer
