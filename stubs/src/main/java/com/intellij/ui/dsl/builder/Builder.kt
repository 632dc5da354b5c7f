// Stand-in for the absent IDE host: the Kotlin UI DSL (panel, row, cell) laying out rows of labelled components with bindings and validators.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.components.JBTextField
import com.intellij.ui.components.fields.ExpandableTextField
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import javax.swing.text.JTextComponent
import kotlin.reflect.KMutableProperty0

interface Align {
  companion object {
    /** Fills the cell both ways. */
    @JvmField val FILL: Align = object : Align {}
  }
}
enum class AlignX : Align { LEFT, RIGHT, CENTER, FILL }
enum class AlignY : Align { TOP, BOTTOM, CENTER, FILL }
enum class LabelPosition { LEFT, TOP }
enum class RowLayout { INDEPENDENT, LABEL_ALIGNED, PARENT_GRID }
enum class TopGap { NONE, SMALL, MEDIUM }
enum class RightGap { SMALL, COLUMNS }

interface MutableProperty<T> {
  fun get(): T
  fun set(value: T)
}

fun <T> MutableProperty(getter: () -> T, setter: (T) -> Unit): MutableProperty<T> = object : MutableProperty<T> {
  override fun get(): T = getter()
  override fun set(value: T) = setter(value)
}

fun <T> KMutableProperty0<T>.toMutableProperty(): MutableProperty<T> = MutableProperty({ get() }, { set(it) })

class ValidationInfoBuilder(val component: JComponent) {
  fun error(message: String): ValidationInfo = ValidationInfo(message, component)
  fun warning(message: String): ValidationInfo = ValidationInfo(message, component).withOKEnabled()
}

fun panel(init: Panel.() -> Unit): DialogPanel {
  val dialogPanel = DialogPanel()
  Panel(dialogPanel).init()
  return dialogPanel
}

class Panel internal constructor(internal val dialogPanel: DialogPanel) {
  fun row(label: String? = null, init: Row.() -> Unit): Row {
    val row = Row(dialogPanel)
    if (label != null) row.rowPanel.add(JLabel(label), BorderLayout.WEST)
    row.init()
    dialogPanel.add(row.rowPanel)
    return row
  }

  fun separator() {
    dialogPanel.add(javax.swing.JSeparator())
  }

  fun group(title: String? = null, init: Panel.() -> Unit): Row {
    val groupPanel = DialogPanel()
    if (title != null) groupPanel.border = javax.swing.BorderFactory.createTitledBorder(title)
    Panel(groupPanel).init()
    val row = Row(dialogPanel)
    row.rowPanel.add(groupPanel, BorderLayout.CENTER)
    dialogPanel.add(row.rowPanel)
    return row
  }
}

class Row internal constructor(internal val dialogPanel: DialogPanel) {
  internal val rowPanel = JPanel(BorderLayout())

  fun textField(): Cell<JBTextField> = cell(JBTextField())

  fun expandableTextField(): Cell<ExpandableTextField> = cell(ExpandableTextField())

  fun textFieldWithBrowseButton(browseDialogTitle: String? = null): Cell<TextFieldWithBrowseButton> = cell(TextFieldWithBrowseButton())

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))

  fun <T> comboBox(items: Collection<T>): Cell<com.intellij.openapi.ui.ComboBox<T>> =
    cell(com.intellij.openapi.ui.ComboBox<T>().apply { items.forEach { addItem(it) } })

  /** An empty cell. */
  fun cell(): Cell<JLabel> = cell(JLabel())

  fun <T : JComponent> cell(component: T): Cell<T> {
    rowPanel.add(component, BorderLayout.CENTER)
    return Cell(component, this)
  }

  /** The component in a scroll pane. */
  fun <T : JComponent> scrollCell(component: T): Cell<T> {
    rowPanel.add(com.intellij.ui.components.JBScrollPane(component), BorderLayout.CENTER)
    return Cell(component, this)
  }

  fun resizableRow(): Row = this

  fun topGap(gap: TopGap): Row = this

  fun layout(layout: RowLayout): Row = this
}

class Cell<T : JComponent> internal constructor(val component: T, private val row: Row) {
  fun label(text: String, position: LabelPosition = LabelPosition.LEFT): Cell<T> {
    row.rowPanel.add(JLabel(text), if (position == LabelPosition.TOP) BorderLayout.NORTH else BorderLayout.WEST)
    return this
  }

  fun align(align: Align): Cell<T> = this

  fun gap(gap: RightGap): Cell<T> = this

  fun resizableColumn(): Cell<T> = this

  fun customize(customGaps: com.intellij.ui.dsl.gridLayout.UnscaledGaps): Cell<T> = this

  fun <V> bind(componentGet: (T) -> V, componentSet: (T, V) -> Unit, prop: MutableProperty<V>): Cell<T> {
    componentSet(component, prop.get())
    row.dialogPanel.bindings += DialogPanel.Binding(
      { componentGet(component) != prop.get() }, { prop.set(componentGet(component)) }, { componentSet(component, prop.get()) })
    return this
  }

  fun validationInfo(builder: ValidationInfoBuilder.(T) -> ValidationInfo?): Cell<T> {
    row.dialogPanel.validators += { ValidationInfoBuilder(component).builder(component) }
    return this
  }

  fun onChanged(listener: (T) -> Unit): Cell<T> {
    val textComponent = component as? JTextComponent ?: (component as? TextFieldWithBrowseButton)?.textField
    textComponent?.document?.addDocumentListener(object : DocumentListener {
      override fun insertUpdate(e: DocumentEvent) = listener(component)
      override fun removeUpdate(e: DocumentEvent) = listener(component)
      override fun changedUpdate(e: DocumentEvent) = listener(component)
    })
    return this
  }

  fun applyToComponent(task: T.() -> Unit): Cell<T> {
    component.task()
    return this
  }
}

fun <T : JTextComponent> Cell<T>.bindText(getter: () -> String, setter: (String) -> Unit): Cell<T> =
  bind({ it.text }, { c, v -> c.text = v }, MutableProperty(getter, setter))

@JvmName("bindTextWithBrowseButton")
fun Cell<TextFieldWithBrowseButton>.bindText(getter: () -> String, setter: (String) -> Unit): Cell<TextFieldWithBrowseButton> =
  bind({ it.text }, { c, v -> c.text = v }, MutableProperty(getter, setter))

@Suppress("UNCHECKED_CAST")
fun <T, C : javax.swing.JComboBox<T>> Cell<C>.bindItem(prop: MutableProperty<T?>): Cell<C> =
  bind({ it.selectedItem as T? }, { c, v -> c.selectedItem = v }, prop)

fun <T : JTextComponent> Cell<T>.bindText(property: com.intellij.openapi.observable.properties.ObservableMutableProperty<String>): Cell<T> {
  component.text = property.get()
  property.afterChange { if (component.text != it) component.text = it }
  return onChanged { if (property.get() != it.text) property.set(it.text) }
}
