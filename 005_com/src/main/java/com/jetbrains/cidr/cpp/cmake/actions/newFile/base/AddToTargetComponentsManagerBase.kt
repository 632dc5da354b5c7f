/*
 * Builds the Swing parts of an "add new file to targets" section and keeps them in sync through
 * observable properties on one shared PropertyGraph. These parts are a check-box list of targets,
 * a preview field, an "add target" link and a panel for defining a new target. Each create method
 * may run once per instance and hooks afterChange listeners onto the shared properties, so changes
 * to targets, addToTarget, focusedTarget and addTarget drive selection and visibility in every
 * component already created. The first change of targets marks them as loaded, which swaps the
 * list's loading text and lets the link appear. Subclasses build the preview and new-target
 * fields, and the latter is registered as a Disposable child of this manager.
 */
package com.jetbrains.cidr.cpp.cmake.actions.newFile.base

import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.observable.properties.GraphProperty
import com.intellij.openapi.observable.properties.PropertyGraph
import com.intellij.openapi.observable.util.bindVisible
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.ui.CheckBoxList
import com.intellij.ui.ListSpeedSearch
import com.intellij.ui.components.AnActionLink
import com.intellij.ui.components.JBScrollPane
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.lang.CidrLangBundle
import java.awt.Dimension
import java.util.concurrent.atomic.AtomicBoolean
import javax.swing.BoxLayout
import javax.swing.DefaultListModel
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants

/**
 * T is the item type shown in the list; TT is only passed on to the new-target field type returned
 * by the subclass.
 */
abstract class AddToTargetComponentsManagerBase<T : NewFileTarget<out PsiElement>, TT : TargetType>(project: Project)
  : Disposable {
  protected var project: Project = project

  protected val propertyGraph: PropertyGraph = PropertyGraph("AddToTargetComponentManager.propertyGraph")

  val targets: GraphProperty<List<T>> = propertyGraph.property(emptyList())
  val selectedTargets: GraphProperty<List<T>> = propertyGraph.property(emptyList())
  val addToTarget: GraphProperty<Boolean> = propertyGraph.property(false)
  val focusedTarget: GraphProperty<T?> = propertyGraph.property(null)
  val addTarget: GraphProperty<Boolean> = propertyGraph.property(false)
  val defaultPsiFile: GraphProperty<PsiFile?> = propertyGraph.property(null)
  val existingTargetNames: GraphProperty<Set<String>> = propertyGraph.property(emptySet())
  /**
   * Starts false, turns true on the first change of targets and is never reset here, so the
   * add-target link stays hidden until then.
   */
  private val targetsLoaded: GraphProperty<Boolean> = propertyGraph.property(false)

  private var targetListComponent: CheckBoxList<T>? = null
  private var previewCreated = false
  private var addTargetLinkCreated = false
  private var addTargetCreated = false

  fun createTargetListComponent(): JComponent {
    // The assignment below marks the list as created, so a second call fails here with
    // IllegalStateException.
    check(targetListComponent == null) { "Already created" }

    val listModel = DefaultListModel<T>()
    val list: CheckBoxList<T> = object : CheckBoxList<T>(listModel) {
      override fun getSecondaryText(index: Int): String {
        // A null item yields an empty secondary text rather than a missing suffix.
        return (getItemAt(index) as NewFileTarget<*>?)?.additionalInfo ?: ""
      }
    }
    targetListComponent = list

    list.emptyText.text = CidrLangBundle.message("create.tooltip.loading.targets")
    list.border = null
    list.visibleRowCount = 3
    // Stays disabled until addToTarget changes, after which its enabled state follows that flag.
    list.isEnabled = false
    ListSpeedSearch.installOn(list)

    val result: JBScrollPane = JBScrollPane(list, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER)
    // Fixes the minimum height to the three visible rows, so the scroll pane cannot collapse below
    // them.
    result.minimumSize = Dimension(result.minimumSize.width, list.preferredScrollableViewportSize.height)

    // Support two-way focused target / list selection binding
    val lockFocusedTargets = AtomicBoolean()
    list.addListSelectionListener {
      // Setting focusedTarget fires the listener below, which changes the list selection and would
      // call back here; the flag makes that nested call a no-op, which stops the loop.
      if (lockFocusedTargets.compareAndSet(false, true)) {
        try {
          val selectedIndex = list.selectedIndex
          focusedTarget.set(if (selectedIndex < 0) null else list.getItemAt(selectedIndex) as T?)
        }
        finally {
          lockFocusedTargets.set(false)
        }
      }
    }
    focusedTarget.afterChange { newValue ->
      if (lockFocusedTargets.compareAndSet(false, true)) {
        try {
          // Clears the selection, then selects each row equal to the focused target; when
          // focusedTarget is null, nothing stays selected.
          list.selectionModel.clearSelection()
          for (i in 0 until list.itemsCount) {
            val target = list.getItemAt(i) as NewFileTarget<*>? ?: continue
            if (target == focusedTarget.get()) {
              list.selectedIndex = i
              list.ensureIndexIsVisible(i)
            }
          }
        }
        finally {
          lockFocusedTargets.set(false)
        }
      }
    }

    // Support two-way selected targets binding
    val lockSelectedTargets = AtomicBoolean()
    list.setCheckBoxListListener { _, _ ->
      if (lockSelectedTargets.compareAndSet(false, true)) {
        try {
          // Rebuilds the whole selection from the checked rows, in list order, on every toggle.
          selectedTargets.set(list.allItems.filterTo(mutableListOf()) { list.isItemSelected(it) })
        }
        finally {
          lockSelectedTargets.set(false)
        }
      }
    }
    selectedTargets.afterChange { newValue ->
      if (lockSelectedTargets.compareAndSet(false, true)) {
        try {
          for (target in newValue) {
            list.setItemSelected(target, true)
          }
        }
        finally {
          lockSelectedTargets.set(false)
        }
      }
    }

    targets.afterChange { newValue ->
      if (!targetsLoaded.get()) {
        list.emptyText.text = CidrLangBundle.message("create.tooltip.no.targets")
        targetsLoaded.set(true)
      }

      // An empty list keeps whatever items were shown before; only the empty text changes, and
      // only on the first update.
      if (newValue.isNotEmpty()) {
        list.setItems(newValue) { it.name }
        list.visibleRowCount = 3
        result.minimumSize = Dimension(result.minimumSize.width, list.preferredScrollableViewportSize.height)
      }
    }

    // Enable and disable target list with CB state
    addToTarget.afterChange { newValue ->
      list.isEnabled = newValue

      // Focus the first target when the check box gets checked
      if (newValue) {
        // Focusing the first target selects row 0 through the focusedTarget listener and, if a
        // preview exists, shows it for that target.
        targets.get().firstOrNull()?.let { firstValue -> focusedTarget.set(firstValue) }
      }
    }
    return result
  }

  protected abstract fun createPreviewTextFieldComponentInternal(project: Project): PreviewTextFieldBase<T>

  fun createPreviewTextFieldComponent(): JComponent {
    check(!previewCreated) { "Already created" }
    previewCreated = true

    val previewComponent = createPreviewTextFieldComponentInternal(project)

    // Bind focused value and component view
    focusedTarget.afterChange { newValue ->
      previewComponent.isVisible = newValue != null && addToTarget.get()
      // A null focus hides the preview but leaves it showing the last target it was given.
      if (newValue != null) {
        previewComponent.setTarget(newValue)
      }
    }

    // Make preview visible if check box is checked and if there is some focused target
    addToTarget.afterChange { newValue ->
      previewComponent.isVisible = newValue && focusedTarget.get() != null
    }

    // Ignores focusedTarget at creation, so a checked box shows the preview even before any target
    // is focused.
    previewComponent.isVisible = addToTarget.get()

    return previewComponent
  }

  fun createAddTargetLinkComponent(): JComponent {
    check(!addTargetLinkCreated) { "Already created" }
    addTargetLinkCreated = true

    val result = AnActionLink(CMakeBundle.message("cmake.addFileToProject.newTargets.action.label"), object : AnAction() {
      override fun actionPerformed(e: AnActionEvent) {
        // Setting addTarget hides this link through the listener below and shows the panel bound
        // to addTarget.
        addTarget.set(true)
      }
    })

    addToTarget.afterChange {
      result.isVisible = targetsLoaded.get() && addToTarget.get()
      // Toggling the check box either way closes any open new-target panel.
      addTarget.set(false)
    }
    targetsLoaded.afterChange { newValue ->
      result.isVisible = newValue && addToTarget.get()
    }

    addTarget.afterChange { newValue ->
      result.isVisible = !newValue && addToTarget.get() && targetsLoaded.get()
    }

    // For example, with the box checked but targets not yet loaded, the link starts hidden and
    // appears on the first targets change.
    result.isVisible = targetsLoaded.get() && addToTarget.get()
    return result
  }

  fun createAddTargetComponent(): JComponent {
    check(!addTargetCreated) { "Already created" }
    addTargetCreated = true

    val result: JPanel = object : JPanel() {
      init {
        setLayout(BoxLayout(this, BoxLayout.X_AXIS))
        // Only the starting value; bindVisible below then makes visibility follow addTarget.
        isVisible = addToTarget.get()
      }
    }
    result.bindVisible(addTarget)

    defaultPsiFile.afterChange { newValue ->
      if (result.components.isEmpty() && newValue != null) {
        result.add(createAddTargetComponentInner(newValue))
      }
    }

    targets.afterChange {
      // Any new targets list, such as one that includes a just-created target, closes the panel.
      addTarget.set(false)
    }
    return result
  }

  protected abstract fun createAddTargetComponentInternal(project: Project, defaultPsiFile: PsiFile,
                                                          focusedTarget: GraphProperty<T?>, targets: GraphProperty<List<T>>,
                                                          existingTargetNames: GraphProperty<Set<String>>,
                                                          selectedTargets: GraphProperty<List<T>>,
                                                          addTarget: GraphProperty<Boolean>): NewTargetFieldBase<T, TT>

  private fun createAddTargetComponentInner(defaultPsi: PsiFile): NewTargetFieldBase<T, TT> {
    val result: NewTargetFieldBase<T, TT> = createAddTargetComponentInternal(project, defaultPsi, focusedTarget, targets,
                                                                             existingTargetNames,
                                                                             selectedTargets, addTarget)
    // Ties disposal of the field to disposal of this manager.
    Disposer.register(this, result)
    return result
  }

  /**
   * Nothing to release directly; the Disposer disposes the fields registered as children.
   */
  override fun dispose() {
  }
}
