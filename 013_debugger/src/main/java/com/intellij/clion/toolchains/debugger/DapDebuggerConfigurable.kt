/*
 * Builds the settings form for one debugger entry: a name, an executable path, optional arguments,
 * and two JSON editors for launch and attach parameters, all bound to editableCopy. The name is
 * written to editableCopy on every keystroke so the debuggers tree can refresh, while the other
 * fields reach it only when apply runs the panel bindings. apply validates everything, throws on
 * the first blocking problem, then hands the copy to debuggersState and reloads the panel.
 * Validation outcomes are kept in myValid and exposed through isValid.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.clion.toolchains.debugger.ToolchainsDebuggerBundle.message
import com.intellij.codeInsight.daemon.impl.analysis.FileHighlightingSetting
import com.intellij.codeInsight.daemon.impl.analysis.HighlightLevelUtil
import com.intellij.ide.macro.Macro
import com.intellij.lang.Language
import com.intellij.openapi.Disposable
import com.intellij.openapi.editor.highlighter.EditorHighlighterFactory
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileTypes.FileTypes
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.NamedConfigurable
import com.intellij.openapi.ui.UiUtils
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.psi.PsiDocumentManager
import com.intellij.testFramework.LightVirtualFile
import com.intellij.ui.EditorTextField
import com.intellij.ui.components.JBScrollPane
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.LabelPosition
import com.intellij.ui.dsl.builder.RowLayout
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.MutableProperty
import com.intellij.ui.dsl.builder.impl.interactiveComponent
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import java.util.function.Supplier
import javax.swing.JComponent
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants

/**
 * debuggersState is used both for the name-clash check and as the receiver of applied settings.
 * updatedDebuggersTree runs after each name edit and after each apply.
 */
class DapDebuggerConfigurable(
  val debuggersState: CLionDapDebuggersState,
  val parentDisposable: Disposable,
  val updatedDebuggersTree: Runnable,
  val editableCopy: CLionDapDebuggerSettings,
  private var isNewDebugger: Boolean
) : NamedConfigurable<CLionDapDebuggerSettings>() {

  private val myPanel: DialogPanel
  /**
   * Written by init, by apply and by the name field's validator. Between applies it therefore
   * tracks only the name check, not the other fields.
   */
  @Volatile
  private var myValid = false // resulting value of the last validation
  /**
   * Set on every name edit, because the name bypasses the panel bindings and would otherwise not
   * make isModified true. It is cleared after a successful apply.
   */
  private var myNameChanged = false

  init {
    myPanel = panel {
      row {
        textField()
          .label(message("configurable.dap.debugger.name"), LabelPosition.LEFT)
          .align(AlignY.TOP)
          .align(AlignX.FILL)
          .bindText({ editableCopy.name ?: "" }, { value -> editableCopy.name = value.trim() })
          .validationInfo { field ->
            val error = debuggersState.debuggers.firstOrNull {
              // The entry with the same id is skipped so an unchanged name never clashes with
              // itself. For example, typing " lldb " clashes when another entry is already named
              // "lldb".
              it.name == field.text.trim() && it.id != editableCopy.id
            }?.let {
              ValidationInfo(message("configurable.error.debugger.name.clash"), component)
            } ?: nonEmptyText(field, DapDebuggerConfigurableErrorClosure1x1x3x2(field), message("configurable.error.debugger.name.is.required"))
            myValid = error == null
            error
          }
          .onChanged { field ->
            editableCopy.name = field.text.trim()

            // editableCopy.name was already set on the line above, so the tree refresh and
            // getDisplayName show the new name before apply.
            myNameChanged = true
            updatedDebuggersTree.run()
          }
      }.layout(RowLayout.LABEL_ALIGNED)

      row {
        textFieldWithBrowseButton(message("configurable.dap.debugger.executable.dialog.title"))
          .label(message("configurable.dap.debugger.executable"))
          .align(AlignY.TOP)
          .align(AlignX.FILL)
          .bindText({ editableCopy.debuggerExecutable ?: "" }, { value -> editableCopy.debuggerExecutable = value.trim() })
          .validationInfo { field ->
            nonEmptyText(field.interactiveComponent, DapDebuggerConfigurableClosure1x2x3x1(field),
                         message("configurable.error.debugger.executable.is.required"), true)
          }
          .applyToComponent {
            UiUtils.getEmptyText(this).text = message("configurable.dap.debugger.executable.placeholder")
          }
      }.layout(RowLayout.LABEL_ALIGNED)

      row {
        expandableTextField()
          .label(message("configurable.dap.debugger.arguments"))
          .align(AlignY.TOP)
          .align(AlignX.FILL)
          .bindText({ editableCopy.debuggerArguments ?: "" }, { value -> editableCopy.debuggerArguments = value.trim() })
          .applyToComponent {
            emptyText.text = message("configurable.dap.debugger.arguments.placeholder")
          }
      }.layout(RowLayout.LABEL_ALIGNED)

      row {
        topGap(TopGap.SMALL)
        // The editor is seeded with the current launch parameters. The binding then loads and
        // stores the text through the MutableProperty built below.
        val dapLaunchArgsField = createJsonTextField(editableCopy.nonNullLaunchParameters, DAP_LAUNCH_MACROS)
        cell(dapLaunchArgsField)
          .label(message("configurable.dap.debugger.launch.parameters"), LabelPosition.TOP)
          .align(AlignY.TOP)
          .align(AlignX.FILL)
          .bind(EditorTextField::getText, EditorTextField::setText, DapDebuggerConfigurableClosure1x4x3(editableCopy).let { MutableProperty({ it.get() as String }, it::set) })
          .validationInfo { field ->
            nonEmptyText(field, DapDebuggerConfigurableClosure1x4x4x1(field), message("configurable.error.debugger.launch.parameters.are.required"), true)
          }
      }
      row {
        val dapAttachArgsField = createJsonTextField(editableCopy.nonNullAttachParameters, DAP_ATTACH_MACROS)
        cell(dapAttachArgsField)
          .label(message("configurable.dap.debugger.attach.parameters"), LabelPosition.TOP)
          .align(AlignY.TOP)
          .align(AlignX.FILL)
          .bind(EditorTextField::getText, EditorTextField::setText, DapDebuggerConfigurableClosure1x5x3(editableCopy).let { MutableProperty({ it.get() as String }, it::set) })
          .validationInfo { field ->
            nonEmptyText(field, DapDebuggerConfigurableClosure1x5x4x1(field), message("configurable.error.debugger.attach.parameters.are.required"), true)
          }
      }
    }.withBorder(JBUI.Borders.empty(UIUtil.PANEL_REGULAR_INSETS))

    myPanel.withMinimumWidth(400)
    // Validators stay registered until parentDisposable is disposed.
    myPanel.registerValidators(parentDisposable)

    // A new entry starts valid so that its empty fields do not mark it invalid before the user
    // edits it. An existing entry is validated right away.
    myValid = isNewDebugger || myPanel.validateAll().isEmpty()
  }

  override fun setDisplayName(name: String?) {
    editableCopy.name = name
  }

  override fun getEditableObject(): CLionDapDebuggerSettings = editableCopy

  override fun getBannerSlogan(): String = editableCopy.name ?: ""

  override fun createOptionsPanel(): JComponent {
    val result = JBScrollPane(myPanel)
    result.verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
    result.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
    result.border = JBUI.Borders.empty()
    return result
  }

  /**
   * A null, empty or whitespace-only name falls back to a placeholder message.
   */
  override fun getDisplayName(): String = editableCopy.name?.takeIf { it.trim().isNotEmpty() }
                                          ?: message("configurable.dap.debugger.missing.name")

  /**
   * A new entry counts as modified until its first successful apply.
   */
  override fun isModified(): Boolean = myPanel.isModified() || isNewDebugger || myNameChanged

  val isValid: Boolean get() = myValid

  @Throws(ConfigurationException::class)
  override fun apply() {
    val validationProblems = myPanel.validateAll()
    myValid = validationProblems.isEmpty()

    // Only problems without okEnabled abort apply, which means only the name errors. Focus moves
    // to the offending field before the exception is thrown.
    validationProblems.firstOrNull { !it.okEnabled }?.also { problem ->
      problem.component?.requestFocus()
      throw ConfigurationException(problem.message)
    }

    // Bound values are written into editableCopy here, trimmed by the setters for the name,
    // executable and arguments.
    myPanel.apply()
    isNewDebugger = false
    debuggersState.updateDebugger(editableCopy)
    myNameChanged = false

    // Reloading from editableCopy clears the panel's modified state and shows the trimmed values.
    myPanel.reset()
    updatedDebuggersTree.run()
    // Any remaining non-blocking warning gets focus, even though the settings were saved.
    validationProblems.firstOrNull()?.also { it.component?.requestFocus() }
  }

  /**
   * Returns null when the supplied text has content. For null or blank text (for example "   ") it
   * returns an error on component, marked as non-blocking when okEnabled is true.
   */
  fun nonEmptyText(component: JComponent,
                   textSupplier: () -> String?,
                   message: String,
                   okEnabled: Boolean = false): ValidationInfo? {
    return if (textSupplier().isNullOrBlank()) {
      ValidationInfo(message, component)
        .let {
          if (okEnabled) it.withOKEnabled()
          else it
        }
    }
    else {
      null
    }
  }

  fun createJsonTextField(text: String, macros: List<Macro>) : EditorTextField {
    // If no JSON language is registered, the editor uses plain text instead.
    val jsonLangType = Language.findLanguageByID("JSON")?.associatedFileType ?: FileTypes.PLAIN_TEXT
    // The project is needed for PSI and the highlighter. The first open project is used, otherwise
    // the default project.
    val project = ProjectManager.getInstance().openProjects.firstOrNull() ?: ProjectManager.getInstance().defaultProject
    // An in-memory file named dap.json holds the text so the editor gets a real document and PSI
    // file.
    val lightVirtualFile = LightVirtualFile("dap.json", jsonLangType, text)
    val doc = FileDocumentManager.getInstance().getDocument(lightVirtualFile)
    // If no document is returned, the macros supplier and highlighting setting are skipped.
    doc?.let { doc ->
      PsiDocumentManager.getInstance(project).getPsiFile(doc)?.let {
        // Stores the macro list on the PSI file under the CLionMacroCompletionProvider key. Root
        // highlighting is set to SKIP_HIGHLIGHTING.
        it.putUserData(CLionMacroCompletionProvider.MACROS_SUPPLIER, Supplier{macros})
        HighlightLevelUtil.forceRootHighlighting(it, FileHighlightingSetting.SKIP_HIGHLIGHTING)
      }
    }
    val jsonTextField = DapDebuggerConfigurableCreateJsonTextFieldResultClosure(doc, project, jsonLangType)
    // Applied when the editor is created: multi-line mode, a JSON highlighter, the same light
    // file, and a preferred size taken from a 7-row by 50-column JTextArea.
    jsonTextField.addSettingsProvider {
      it.isEmbeddedIntoDialogWrapper = true
      it.setHorizontalScrollbarVisible(true)
      it.scrollPane.verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
      it.setOneLineMode(false)
      it.highlighter = EditorHighlighterFactory.getInstance().createEditorHighlighter(project, jsonLangType)
      it.file = lightVirtualFile
      it.component.preferredSize = JBUI.size(JTextArea(7, 50).preferredSize)
    }
    return jsonTextField
  }
}
