package com.jetbrains.clion.util.ui.externaltool

import com.intellij.openapi.observable.properties.ObservableProperty
import com.intellij.ui.HyperlinkLabel
import com.intellij.ui.dsl.builder.Cell
import javax.swing.Icon
import javax.swing.JLabel

/** Shows the property's text in the link label; a text holding a link gets its target from [linkOf]. */
fun Cell<HyperlinkLabel>.bindText(property: ObservableProperty<String>, linkOf: (String) -> String?): Cell<HyperlinkLabel> {
  val show = { text: String ->
    component.setHyperlinkText(text)
    component.setHyperlinkTarget(if (text.contains("<a")) linkOf(text) else null)
  }
  show(property.get())
  property.afterChange(show)
  return this
}

fun <T : JLabel> Cell<T>.bindIcon(property: ObservableProperty<Icon?>): Cell<T> {
  component.icon = property.get()
  property.afterChange { component.icon = it }
  return this
}

/** The comment link's target: the configurable reads it from the link text. */
class ExternalToolConfigurableCommentCreatorClosure1x1x1(private val configurable: ExternalToolConfigurable) : (String) -> String? {
  override fun invoke(text: String): String? = configurable.getLinkFromHyperlinkText(text)
}
