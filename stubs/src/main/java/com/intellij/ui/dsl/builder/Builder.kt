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
enum class BottomGap { NONE, SMALL, MEDIUM }

interface MutableProperty<T> {
  fun get(): T
  fun set(value: T)
}

fun <T> MutableProperty(getter: () -> T, setter: (T) -> Unit): MutableProperty<T> = object : MutableProperty<T> {
  override fun get(): T = getter()
  override fun set(value: T) = setter(value)
}

fun <T> KMutableProperty0<T>.toMutableProperty(): MutableProperty<T> = MutableProperty({ get() }, { set(it) })

typealias ValidationInfoBuilder = com.intellij.ui.layout.ValidationInfoBuilder

fun panel(init: Panel.() -> Unit): DialogPanel {
  val dialogPanel = DialogPanel()
  Panel(dialogPanel).init()
  return dialogPanel
}

class Panel internal constructor(internal val dialogPanel: DialogPanel) {
  fun row(label: String? = null, init: Row.() -> Unit): Row {
    val row = Row(dialogPanel)
    if (label != null) row.rowLabel = JLabel(label).also { row.rowPanel.add(it, BorderLayout.WEST) }
    row.init()
    dialogPanel.add(row.rowPanel)
    return row
  }

  fun separator() {
    dialogPanel.add(javax.swing.JSeparator())
  }

  /** A sub-panel in a row of its own. */
  fun panel(init: Panel.() -> Unit): Row {
    val row = Row(dialogPanel)
    val inner = DialogPanel()
    Panel(inner).init()
    inner.bindings.forEach { dialogPanel.bindings += it }
    inner.validators.forEach { dialogPanel.validators += it }
    row.rowPanel.add(inner, BorderLayout.CENTER)
    dialogPanel.add(row.rowPanel)
    return row
  }

  fun indent(init: Panel.() -> Unit): Row = panel(init)

  /** Rows made in [init] with other gaps (the gaps are not kept here). */
  fun customizeSpacingConfiguration(spacingConfiguration: SpacingConfiguration, init: Panel.() -> Unit) {
    init()
  }

  fun customize(customGaps: com.intellij.ui.dsl.gridLayout.UnscaledGaps): Panel = this

  /** Radio buttons made in [init] form one group, bound with [ButtonsGroup.bind]. */
  fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup {
    val group = ButtonsGroup()
    val outer = activeButtonsGroup
    activeButtonsGroup = group
    try { init() } finally { activeButtonsGroup = outer }
    group.dialogPanel = dialogPanel
    return group
  }

  fun group(title: String? = null, init: Panel.() -> Unit): Row {
    val groupPanel = DialogPanel()
    if (title != null) groupPanel.border = javax.swing.BorderFactory.createTitledBorder(title)
    Panel(groupPanel).init()
    groupPanel.bindings.forEach { dialogPanel.bindings += it }
    groupPanel.validators.forEach { dialogPanel.validators += it }
    val row = Row(dialogPanel)
    row.rowPanel.add(groupPanel, BorderLayout.CENTER)
    dialogPanel.add(row.rowPanel)
    return row
  }
}

class Row internal constructor(internal val dialogPanel: DialogPanel) {
  internal val rowPanel = JPanel(BorderLayout())

  fun textField(): Cell<JBTextField> = cell(JBTextField())

  /** A multi-line text field. */
  fun textArea(): Cell<com.intellij.ui.components.JBTextArea> = cell(com.intellij.ui.components.JBTextArea(0, 0))

  fun expandableTextField(): Cell<ExpandableTextField> = cell(ExpandableTextField())

  fun textFieldWithBrowseButton(browseDialogTitle: String? = null): Cell<TextFieldWithBrowseButton> = cell(TextFieldWithBrowseButton())

  /** A path field; a file chosen with the browse button is shown as [fileChosen] makes it (else its path). */
  fun textFieldWithBrowseButton(fileChooserDescriptor: com.intellij.openapi.fileChooser.FileChooserDescriptor,
                                project: com.intellij.openapi.project.Project? = null,
                                fileChosen: ((com.intellij.openapi.vfs.VirtualFile) -> String)? = null): Cell<TextFieldWithBrowseButton> =
    cell(TextFieldWithBrowseButton().apply { this.fileChosen = fileChosen })

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))

  fun threeStateCheckBox(text: String): Cell<com.intellij.util.ui.ThreeStateCheckBox> = cell(com.intellij.util.ui.ThreeStateCheckBox(text))

  fun <T> comboBox(items: Collection<T>, renderer: javax.swing.ListCellRenderer<in T?>? = null): Cell<com.intellij.openapi.ui.ComboBox<T>> =
    cell(com.intellij.openapi.ui.ComboBox<T>().apply { items.forEach { addItem(it) }; if (renderer != null) setRenderer(renderer) })

  fun checkBox(text: String): Cell<com.intellij.ui.components.JBCheckBox> = cell(com.intellij.ui.components.JBCheckBox(text))

  /** A text field for whole numbers in [range]; other text is rejected (and not applied, see [bindIntText]). */
  fun intTextField(range: IntRange?): Cell<JBTextField> = cell(JBTextField().apply { putClientProperty(IntRange::class.java, range) }).validationInfo {
    val value = it.text.trim().toIntOrNull()
    if (it.isEnabled && (value == null || (range != null && value !in range))) error("Please enter a number" + (range?.let { r -> " from ${r.first} to ${r.last}" } ?: "")) else null
  }

  fun <T> comboBox(model: javax.swing.ComboBoxModel<T>, renderer: javax.swing.ListCellRenderer<in T?>? = null): Cell<com.intellij.openapi.ui.ComboBox<T>> =
    cell(com.intellij.openapi.ui.ComboBox<T>().apply { this.model = model; if (renderer != null) setRenderer(renderer) })

  /** A text field for whole numbers; text that is not one is rejected. */
  fun intTextField(): Cell<JBTextField> = cell(JBTextField()).validationInfo {
    if (it.isEnabled && it.text.trim().toIntOrNull() == null) error("Please enter a number") else null
  }

  /** A radio button of the enclosing buttons group, standing for [value]. */
  fun <T> radioButton(text: String, value: T? = null): Cell<javax.swing.JRadioButton> {
    val button = javax.swing.JRadioButton(text)
    activeButtonsGroup?.add(button, value)
    return cell(button)
  }

  /** An empty cell. */
  fun cell(): Cell<JLabel> = cell(JLabel())

  /** The row's own label; it labels the row's first cell. */
  internal var rowLabel: JLabel? = null

  fun <T : JComponent> cell(component: T): Cell<T> {
    rowLabel?.let { if (it.labelFor == null) it.labelFor = component }
    rowPanel.add(component, BorderLayout.CENTER)
    return Cell(component, this)
  }

  /** The component in a scroll pane. */
  fun <T : JComponent> scrollCell(component: T): Cell<T> {
    rowPanel.add(com.intellij.ui.components.JBScrollPane(component), BorderLayout.CENTER)
    return Cell(component, this)
  }

  fun resizableRow(): Row = this

  /** A sub-panel inside this row. */
  fun panel(init: Panel.() -> Unit): Panel {
    val inner = DialogPanel()
    val panel = Panel(inner)
    panel.init()
    inner.bindings.forEach { dialogPanel.bindings += it }
    inner.validators.forEach { dialogPanel.validators += it }
    add(inner)
    return panel
  }

  private fun add(component: JComponent) {
    val flow = rowPanel.getClientProperty("flow") as? JPanel ?: JPanel(java.awt.FlowLayout(java.awt.FlowLayout.LEFT)).also {
      rowPanel.putClientProperty("flow", it)
      rowPanel.add(it, BorderLayout.SOUTH)
    }
    flow.add(component)
  }

  fun icon(icon: javax.swing.Icon): Cell<JLabel> = cell(JLabel(icon))

  fun text(text: String): Cell<javax.swing.JEditorPane> =
    cell(javax.swing.JEditorPane("text/html", text).apply { isEditable = false })

  fun comment(text: String): Cell<JLabel> = cell(JLabel(text))

  fun link(text: String, action: (java.awt.event.ActionEvent) -> Unit): Cell<javax.swing.JButton> =
    cell(javax.swing.JButton(text).apply { addActionListener(action) })

  fun button(text: String, action: (java.awt.event.ActionEvent) -> Unit): Cell<javax.swing.JButton> =
    cell(javax.swing.JButton(text).apply { addActionListener(action) })

  fun bottomGap(gap: BottomGap): Row = this

  /** Shown while [predicate] holds. */
  fun visibleIf(predicate: com.intellij.openapi.observable.properties.ObservableBooleanProperty): Row {
    rowPanel.isVisible = predicate.get()
    predicate.afterChange { rowPanel.isVisible = predicate.get() }
    return this
  }

  fun topGap(gap: TopGap): Row = this

  fun layout(layout: RowLayout): Row = this
}

class Cell<out T : JComponent> internal constructor(val component: T, private val row: Row) {
  fun label(text: String, position: LabelPosition = LabelPosition.LEFT): Cell<T> {
    row.rowPanel.add(JLabel(text).apply { labelFor = component }, if (position == LabelPosition.TOP) BorderLayout.NORTH else BorderLayout.WEST)
    return this
  }

  fun align(align: Align): Cell<T> = this

  fun gap(gap: RightGap): Cell<T> = this

  fun focused(): Cell<T> = this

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

  /** A validator run when the panel is applied. */
  fun validationOnApply(builder: ValidationInfoBuilder.(T) -> ValidationInfo?): Cell<T> = validationInfo(builder)

  fun onChanged(listener: (T) -> Unit): Cell<T> {
    val textComponent = component as? JTextComponent ?: (component as? TextFieldWithBrowseButton)?.textField
    textComponent?.document?.addDocumentListener(object : DocumentListener {
      override fun insertUpdate(e: DocumentEvent) = listener(component)
      override fun removeUpdate(e: DocumentEvent) = listener(component)
      override fun changedUpdate(e: DocumentEvent) = listener(component)
    })
    return this
  }

  fun enabled(isEnabled: Boolean): Cell<T> {
    component.isEnabled = isEnabled
    return this
  }

  /** A comment under the cell; its links (`<a href="…">`) call [action] with the event naming the link. */
  fun comment(comment: String?, action: (javax.swing.event.HyperlinkEvent) -> Unit = {}): Cell<T> {
    if (comment != null) {
      val pane = javax.swing.JEditorPane("text/html", comment).apply {
        isEditable = false
        addHyperlinkListener { if (it.eventType == javax.swing.event.HyperlinkEvent.EventType.ACTIVATED) action(it) }
      }
      row.rowPanel.add(pane, BorderLayout.SOUTH)
    }
    return this
  }

  fun onApply(callback: () -> Unit): Cell<T> {
    row.dialogPanel.bindings += DialogPanel.Binding({ false }, callback, {})
    return this
  }

  fun validation(validation: ValidationInfoBuilder.(T) -> ValidationInfo?): Cell<T> = validationInfo(validation)

  /** [requestor] is handed, once the panel's validators are registered, the parent disposable and a call that revalidates. */
  fun validationRequestor(requestor: (com.intellij.openapi.Disposable?, () -> Unit) -> Unit): Cell<T> {
    val panel = row.dialogPanel
    panel.validationRequestors += { parent -> requestor(parent) { panel.validateAll() } }
    return this
  }

  fun validationRequestor(requestor: com.intellij.openapi.ui.validation.DialogValidationRequestor.WithParameter<T>): Cell<T> =
    validationRequestor { parent, validate -> requestor(component).subscribe(parent, validate) }

  /** Enabled while [predicate] holds. */
  fun enabledIf(predicate: com.intellij.ui.layout.ComponentPredicate): Cell<T> {
    component.isEnabled = predicate()
    predicate.addListener { component.isEnabled = it }
    return this
  }

  fun widthGroup(group: String): Cell<T> = this

  fun enabledIf(property: com.intellij.openapi.observable.properties.ObservableBooleanProperty): Cell<T> {
    component.isEnabled = property.get()
    property.afterChange { component.isEnabled = property.get() }
    return this
  }

  fun visibleIf(property: com.intellij.openapi.observable.properties.ObservableBooleanProperty): Cell<T> {
    component.isVisible = property.get()
    property.afterChange { component.isVisible = property.get() }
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

/** Binds a combo box's selected item to an observable property, both ways. */
@Suppress("UNCHECKED_CAST")
fun <T, C : javax.swing.JComboBox<T>> Cell<C>.bindItem(property: com.intellij.openapi.observable.properties.ObservableMutableProperty<T?>): Cell<C> {
  component.selectedItem = property.get()
  component.addActionListener { if (property.get() != component.selectedItem) property.set(component.selectedItem as T?) }
  property.afterChange { if (component.selectedItem != it) component.selectedItem = it }
  return this
}

fun <T : JTextComponent> Cell<T>.bindText(property: com.intellij.openapi.observable.properties.ObservableMutableProperty<String>): Cell<T> {
  component.text = property.get()
  property.afterChange { if (component.text != it) component.text = it }
  return onChanged { if (property.get() != it.text) property.set(it.text) }
}

/** Binds a three-state check box to an observable property, both ways. */
fun Cell<com.intellij.util.ui.ThreeStateCheckBox>.bindState(
  property: com.intellij.openapi.observable.properties.ObservableMutableProperty<com.intellij.util.ui.ThreeStateCheckBox.State>
): Cell<com.intellij.util.ui.ThreeStateCheckBox> {
  component.state = property.get()
  component.addPropertyChangeListener("state") { if (property.get() != component.state) property.set(component.state) }
  property.afterChange { if (component.state != it) component.state = it }
  return this
}

private var activeButtonsGroup: ButtonsGroup? = null

/** Radio buttons standing for the values of one property. */
class ButtonsGroup internal constructor() {
  private val buttons = LinkedHashMap<javax.swing.JRadioButton, Any?>()
  private val swingGroup = javax.swing.ButtonGroup()
  internal var dialogPanel: DialogPanel? = null

  internal fun add(button: javax.swing.JRadioButton, value: Any?) {
    buttons[button] = value
    swingGroup.add(button)
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> bind(prop: MutableProperty<T>, type: Class<T>): ButtonsGroup {
    fun selected(): T? = buttons.entries.firstOrNull { it.key.isSelected }?.value as T?
    fun select(value: T) { buttons.entries.firstOrNull { it.value == value }?.key?.isSelected = true }
    select(prop.get())
    dialogPanel?.bindings?.add(DialogPanel.Binding({ selected() != prop.get() }, { selected()?.let { prop.set(it) } }, { select(prop.get()) }))
    return this
  }
}

fun <T> KMutableProperty0<T>.toNullableProperty(): MutableProperty<T?> =
  MutableProperty({ get() }, { if (it != null) set(it) })

fun <T : javax.swing.text.JTextComponent> Cell<T>.columns(columns: Int): Cell<T> {
  (component as? javax.swing.JTextField)?.columns = columns
  return this
}

val Cell<out javax.swing.JToggleButton>.selected: com.intellij.ui.layout.ComponentPredicate
  get() = object : com.intellij.ui.layout.ComponentPredicate() {
    override fun invoke(): Boolean = component.isSelected
    override fun addListener(listener: (Boolean) -> Unit) { component.addItemListener { listener(component.isSelected) } }
  }

fun <T : javax.swing.JToggleButton> Cell<T>.bindSelected(getter: () -> Boolean, setter: (Boolean) -> Unit): Cell<T> =
  bind({ it.isSelected }, { c, v -> c.isSelected = v }, MutableProperty(getter, setter))

fun <T : javax.swing.JToggleButton> Cell<T>.bindSelected(prop: KMutableProperty0<Boolean>): Cell<T> =
  bindSelected({ prop.get() }, { prop.set(it) })

/** Binds the text as a number; text that is not a number, or not in the range of an [Row.intTextField], is left out of apply. */
fun <T : JTextComponent> Cell<T>.bindIntText(getter: () -> Int, setter: (Int) -> Unit): Cell<T> =
  bind({ it.text.trim().toIntOrNull()?.takeIf { v -> (it.getClientProperty(IntRange::class.java) as IntRange?)?.contains(v) ?: true } }, { c, v -> c.text = v?.toString() ?: "" },
       MutableProperty<Int?>({ getter() }, { if (it != null) setter(it) }))

fun <T : JTextComponent> Cell<T>.bindIntText(prop: KMutableProperty0<Int>): Cell<T> = bindIntText({ prop.get() }, { prop.set(it) })

fun <T : JTextComponent> Cell<T>.bindText(prop: KMutableProperty0<String>): Cell<T> = bindText({ prop.get() }, { prop.set(it) })

@JvmName("bindTextWithHistoryWithBrowseButton")
fun Cell<com.intellij.ui.components.TextFieldWithHistoryWithBrowseButton>.bindText(getter: () -> String, setter: (String) -> Unit): Cell<com.intellij.ui.components.TextFieldWithHistoryWithBrowseButton> =
  bind({ it.text }, { c, v -> c.text = v }, MutableProperty(getter, setter))

@JvmName("bindTextWithHistoryWithBrowseButton")
fun Cell<com.intellij.ui.components.TextFieldWithHistoryWithBrowseButton>.bindText(prop: KMutableProperty0<String>): Cell<com.intellij.ui.components.TextFieldWithHistoryWithBrowseButton> =
  bindText({ prop.get() }, { prop.set(it) })

/** Takes property references in their compiled (raw) form too; the property holds a string. */
@Suppress("UNCHECKED_CAST")
@JvmName("bindTextWithBrowseButtonProperty")
fun Cell<TextFieldWithBrowseButton>.bindText(prop: KMutableProperty0<*>): Cell<TextFieldWithBrowseButton> =
  (prop as KMutableProperty0<String>).let { p -> bindText({ p.get() }, { p.set(it) }) }

fun <T> MutableProperty<T>.toNullableProperty(): MutableProperty<T?> {
  val property = this
  return MutableProperty({ property.get() }, { if (it != null) property.set(it) })
}

fun <T : javax.swing.JToggleButton> Cell<T>.bindSelected(prop: MutableProperty<Boolean>): Cell<T> =
  bindSelected({ prop.get() }, { prop.set(it) })

fun <T : JTextComponent> Cell<T>.bindIntText(prop: MutableProperty<Int>): Cell<T> = bindIntText({ prop.get() }, { prop.set(it) })

inline fun <reified T : Any> ButtonsGroup.bind(prop: MutableProperty<T>): ButtonsGroup = bind(prop, T::class.java)

fun <T : JTextComponent> Cell<T>.bindText(prop: MutableProperty<String>): Cell<T> = bindText({ prop.get() }, { prop.set(it) })

/** The gaps between rows and components of a panel. */
interface SpacingConfiguration

/** Selects (or clears) the toggle button. */
fun <T : javax.swing.JToggleButton> Cell<T>.selected(value: Boolean): Cell<T> {
  component.isSelected = value
  return this
}
