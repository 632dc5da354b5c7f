package com.jetbrains.cidr.cpp.cmake.actions.newFile.base

import com.intellij.openapi.Disposable
import com.intellij.openapi.fileChooser.FileChooserDescriptor
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.observable.properties.GraphProperty
import com.intellij.openapi.observable.properties.PropertyGraph
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import java.util.function.Supplier
import javax.swing.BoxLayout
import javax.swing.JButton
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTextField

/**
 * The row that adds a new target: its type, its name and the CMake file it goes to (the default file unless another is
 * chosen). Adding it puts the new target (a preview, written only with the files) into the targets, checked and focused.
 */
abstract class NewTargetFieldBase<T : NewFileTarget<out PsiElement>, TT : TargetType>(
  protected val project: Project,
  defaultPsiFile: PsiFile,
  protected val focusedTarget: GraphProperty<T?>,
  protected val targets: GraphProperty<List<T>>,
  protected val existingTargetNames: GraphProperty<Set<String>>,
  protected val selectedTargets: GraphProperty<List<T>>,
  protected val addTarget: GraphProperty<Boolean>,
) : JPanel(), Disposable {
  protected val currentName: GraphProperty<String> = PropertyGraph("NewTargetField.propertyGraph").property("")

  abstract val allTargetTypes: List<TT>

  /** What the chooser of the target's CMake file offers. */
  abstract val descriptor: FileChooserDescriptor

  protected abstract fun createFakeFileTarget(targetName: String, type: TT, callSite: CallSite): T

  protected abstract fun createValidate(targetName: JComponent): Supplier<ValidationInfo?>

  protected abstract fun createCallSite(file: PsiFile, line: Int): CallSite

  val typeField: JComboBox<TT> = JComboBox<TT>()
  val nameField: JTextField = JTextField(20)
  var cmakeFile: PsiFile = defaultPsiFile
    private set

  private val validate by lazy { createValidate(nameField) }

  init {
    layout = BoxLayout(this, BoxLayout.X_AXIS)
    allTargetTypes.forEach { typeField.addItem(it) }
    nameField.document.addDocumentListener(object : javax.swing.event.DocumentListener {
      override fun insertUpdate(e: javax.swing.event.DocumentEvent) = currentName.set(nameField.text)
      override fun removeUpdate(e: javax.swing.event.DocumentEvent) = currentName.set(nameField.text)
      override fun changedUpdate(e: javax.swing.event.DocumentEvent) = currentName.set(nameField.text)
    })
    add(typeField)
    add(nameField)
    add(JLabel(cmakeFile.name))
    add(JButton("Add").apply { addActionListener { apply() } })
    add(JButton("Cancel").apply { addActionListener { addTarget.set(false) } })
  }

  /** Puts the target into the file the user chose in the chooser (one the descriptor shows). */
  fun chooseCMakeFile(file: PsiFile): Boolean {
    val virtualFile = file.virtualFile
    if (virtualFile != null && !descriptor.isFileVisible(virtualFile)) return false
    cmakeFile = file
    (getComponent(2) as JLabel).text = file.name
    return true
  }

  /** The problem with the name typed, or null. */
  fun validateName(): ValidationInfo? = validate.get()

  /** Adds the new target at the end of its CMake file; false when there is no name or it is not valid. */
  fun apply(): Boolean {
    val name = currentName.get()
    if (name.isEmpty() || validateName() != null) return false
    @Suppress("UNCHECKED_CAST")
    val type = typeField.selectedItem as TT? ?: return false
    val lines = cmakeFile.virtualFile?.let { FileDocumentManager.getInstance().getDocument(it) }?.lineCount ?: cmakeFile.text.lines().size
    val target = createFakeFileTarget(name, type, createCallSite(cmakeFile, lines + 1))
    existingTargetNames.set(existingTargetNames.get() + name)
    targets.set(targets.get() + target)
    selectedTargets.set(selectedTargets.get() + target)
    focusedTarget.set(target)
    return true
  }

  override fun dispose() {
  }
}
