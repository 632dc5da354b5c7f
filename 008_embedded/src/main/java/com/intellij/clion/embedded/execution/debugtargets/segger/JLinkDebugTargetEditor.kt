/*
 * Builds the editor for one debug target as three tabbed dialog panels: GDB server settings,
 * target options (download, warmup, console, reset) and the debugger panel. Apply, modification
 * checks and validation go to all three panels, so a value on a hidden tab still counts.
 * Background work runs in a coroutine scope that is cancelled when the parent configurable is
 * disposed. This work covers executable validation, the device list, and the popup and key set
 * built from that list. The device list starts loading only when the server panel is first shown,
 * and the device field reads the results through atomic references that stay null until then.
 */
package com.intellij.clion.embedded.execution.debugtargets.segger

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.debugtargets.generic.BackgroundValidation
import com.intellij.clion.embedded.execution.ui.DevicesSelectionPopupFactory
import com.intellij.clion.embedded.execution.ui.validateAsync
import com.intellij.clion.embedded.execution.wizard.DevicesTreeNode
import com.intellij.clion.embedded.execution.wizard.GdbWizardOptions.Companion.TransportInterface
import com.intellij.clion.embedded.execution.wizard.JLinkServer
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.components.service
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory
import com.intellij.openapi.observable.util.whenTextChanged
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.openapi.ui.validation.DialogValidationRequestor
import com.intellij.platform.util.coroutines.childScope
import com.intellij.ui.CollectionComboBoxModel
import com.intellij.ui.TextFieldWithHistory
import com.intellij.ui.TextFieldWithHistoryWithBrowseButton
import com.intellij.ui.components.JBTabbedPane
import com.intellij.ui.components.textFieldWithHistoryWithBrowseButton
import com.intellij.ui.dsl.builder.*
import com.intellij.ui.dsl.listCellRenderer.textListCellRenderer
import com.intellij.ui.layout.ComponentPredicate
import com.intellij.ui.layout.and
import com.intellij.ui.layout.selectedValueMatches
import com.intellij.util.cancelOnDispose
import com.intellij.util.ui.initOnShow
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetEditorBase
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetParameters.Console
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetService
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.NamedDebugTargetConfigurable
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.PortFieldValidator
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.bindHexUIntText
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.downloadControl
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.getHistory
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.resetControl
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.saveToHistory
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.validateExecutablePath
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.warmupControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import java.nio.file.Path
import java.util.concurrent.atomic.AtomicReference
import kotlin.io.path.name

/**
 * The parameters object is passed to the base class and also kept here, because every binding
 * below reads and writes it directly.
 */
class JLinkDebugTargetEditor(
  parentConfigurable: NamedDebugTargetConfigurable,
  private val debugTargetParameters: JLinkDebugTargetParameters,
  newItem: Boolean,
) : DebugTargetEditorBase<JLinkDebugTargetParameters>(
  parentConfigurable,
  debugTargetParameters,
  newItem,
) {
  /**
   * The scope carries the current modality state, so coroutines that resume on the UI thread can
   * run while the modal settings dialog is open. Cancelling its job on disposal stops pending
   * validation and device loading once the configurable is gone.
   */
  internal val dialogCoroutineScope: CoroutineScope = parentConfigurable.project.service<DebugTargetService>().coroutineScope
    .childScope("JLinkDebugTargetEditor", ModalityState.current().asContextElement()).also {
      it.coroutineContext.job.cancelOnDispose(parentConfigurable.disposable)
    }

  /**
   * One instance is shared by the debugger panel's port field and the console port field.
   */
  private val portFieldValidator = PortFieldValidator()

  /**
   * The callback passed here calls showInterTabDiagnostics. createPanel must run first, because
   * portField is read with !! right after it.
   */
  private val gdbPanel = JLinkDebugTargetGdbPanel(parentConfigurable.project, debugTargetParameters) {
    showInterTabDiagnostics()
  }.run {
    val panel = createPanel()
    PortFieldValidator.portValidation(
      portField!!,
      portFieldValidator,
    )
    panel
  }.registerDiagnostics()

  private val jlinkPanel = createJLinkPanel().registerDiagnostics()

  private val targetPanel = createTargetPanel().registerDiagnostics()

  /**
   * Each panel writes its own bound values into debugTargetParameters.
   */
  override fun applyEditorComponents() {
    gdbPanel.apply()
    jlinkPanel.apply()
    targetPanel.apply()
  }

  /**
   * A change on any one tab is enough to mark the editor modified.
   */
  override fun isModified(): Boolean = super.isModified() || gdbPanel.isModified() || jlinkPanel.isModified() || targetPanel.isModified()

  override fun editorComponentsRow(panel: Panel) {
    panel.row {
      val tabPane = JBTabbedPane()
      tabPane.addTab(EmbeddedBundle.message("dialog.title.segger.jlinkgdbserver"), jlinkPanel)
      tabPane.addTab(EmbeddedBundle.message("debug.targets.configurable.tab.target"), targetPanel)
      tabPane.addTab(EmbeddedBundle.message("debug.targets.configurable.tab.debugger"), gdbPanel)
      // Tabs are added in the order server, target, debugger. FILL together with resizableRow lets
      // the tab pane grow with the dialog.
      cell(tabPane).align(Align.FILL)
    }.resizableRow()
  }

  /**
   * The results of all three panels are joined into one list, so an error on a tab that is not
   * showing is still reported.
   */
  override fun validateEditorComponents(): List<ValidationInfo> = gdbPanel.validateAll() + jlinkPanel.validateAll() + targetPanel.validateAll()

  private fun createTargetPanel(): DialogPanel {
    return panel {
      downloadControl(debugTargetParameters)
      warmupControl(debugTargetParameters)

      consoleControl()

      resetControl(debugTargetParameters)
    }
  }

  private fun Panel.consoleControl() {
    // Both predicates are assigned inside builder lambdas, and enabledIf only reads them later.
    // swoSelected is set in the first row's applyToComponent, which has to run before the second
    // and third rows use it.
    lateinit var consoleEnabled: ComponentPredicate
    lateinit var swoSelected: ComponentPredicate

    group(EmbeddedBundle.message("console")) {
      row {
        consoleEnabled = checkBox(EmbeddedBundle.message("enable.console"))
          .bindSelected(JLinkDebugTargetEditorConsoleControlClosure1x1x1(debugTargetParameters))
          .selected
        // Only these three console kinds are offered. Any other value would render with null text.
        comboBox(
          listOf(
            Console.RTT,
            Console.SEMIHOSTING,
            Console.SWO,
          ),
          textListCellRenderer {
            when (it) {
              Console.RTT -> EmbeddedBundle.message("console.rtt")
              Console.SEMIHOSTING -> EmbeddedBundle.message("console.semihosting")
              Console.SWO -> EmbeddedBundle.message("console.swo")
              else -> null
            }
          }
        ).enabledIf(consoleEnabled)
          .bindItem(JLinkDebugTargetEditorConsoleControlClosure1x1x4(debugTargetParameters).toNullableProperty())
          .applyToComponent {
            // The SWO-only fields are enabled only when SWO is selected and the console checkbox
            // is also ticked.
            swoSelected = selectedValueMatches {
              it == Console.SWO
            }.and(consoleEnabled)
          }
      }
      row {
        // This port field has no range of its own. It is checked by the shared portFieldValidator
        // instead.
        intTextField()
          .bindIntText(JLinkDebugTargetEditorConsoleControlClosure1x2x1(debugTargetParameters))
          .label(EmbeddedBundle.message("label.port"))
          .enabledIf(consoleEnabled)
          .columns(10)
          .also {
            PortFieldValidator.portValidation(it, portFieldValidator)
          }
        // The range 0..Int.MAX_VALUE rejects negative frequencies. The same range is used for the
        // CPU frequency below.
        intTextField(0..Int.MAX_VALUE)
          .bindIntText(JLinkDebugTargetEditorConsoleControlClosure1x2x2(debugTargetParameters))
          .label(EmbeddedBundle.message("label.swo.freq"))
          .enabledIf(swoSelected)
          .columns(13)
          .gap(RightGap.SMALL)
        label(EmbeddedBundle.message("label.unit.hz"))
          .enabledIf(swoSelected)
      }.layout(RowLayout.PARENT_GRID)
      row {
        // The SWO mask goes through bindHexUIntText on a plain text field instead of an int field.
        bindHexUIntText(textField(), JLinkDebugTargetEditorConsoleControlClosure1x3x1(debugTargetParameters))
          .label(EmbeddedBundle.message("label.swo.mask"))
          .enabledIf(swoSelected)
          .columns(10)

        intTextField(0..Int.MAX_VALUE)
          .bindIntText(JLinkDebugTargetEditorConsoleControlClosure1x3x2(debugTargetParameters))
          .label(EmbeddedBundle.message("label.swo.cpu.freq"))
          .enabledIf(swoSelected)
          .columns(13)
          .gap(RightGap.SMALL)
        label(EmbeddedBundle.message("label.unit.hz"))
          .enabledIf(swoSelected)
      }.layout(RowLayout.PARENT_GRID)
    }
  }

  /**
   * Binds a TextFieldWithHistory cell's text to a getter and setter pair. The device field uses it
   * because it is not a plain text component.
   */
  private fun bindText(
    cell: Cell<out TextFieldWithHistory>,
    getter: () -> String,
    setter: (String) -> Unit,
  ): Cell<TextFieldWithHistory> = cell.bind(
    { component -> component.text },
    { component, text -> component.text = text },
    MutableProperty(getter, setter),
  )

  /**
   * Collects the mcuKey of every device under a node, recursing through child group nodes and
   * skipping children that are not DevicesTreeNode. For example, a group holding devices A and B
   * plus a subgroup holding C yields {A, B, C}. Repeated keys collapse into one entry, and a node
   * with no children yields an empty set.
   */
  internal fun getDeviceKeys(node: DevicesTreeNode): Set<String> = when (node) {
    is DevicesTreeNode.DeviceNode -> setOf(node.userObject.device.mcuKey)
    else -> node.children().iterator().asSequence().mapNotNull {
      (it as? DevicesTreeNode)?.let {
        getDeviceKeys(it)
      }
    }.fold(emptySet()) { result, keys ->
      result + keys
    }
  }

  private fun createJLinkPanel(): DialogPanel {
    // Holds the device cell, set once when its row is built, so the device setter below can reach
    // the component.
    val deviceTextField = AtomicReference<Cell<TextFieldWithHistory>?>()
    // Filled in initOnShow. Until the panel is shown, the device field's editor sees null here.
    val devicePopupFactory = AtomicReference<Deferred<DevicesSelectionPopupFactory>?>()
    // Filled in initOnShow with the key set derived from the device list. The async device
    // validation reads it.
    val deviceKeys = AtomicReference<Deferred<Set<String>>?>()

    return panel {
      row {
        val descriptor = FileChooserDescriptorFactory.singleFile()
          .withTitle(EmbeddedBundle.message("dialog.title.segger.jlinkgdbserver"))
        val component = textFieldWithHistoryWithBrowseButton(
          parentConfigurable.project,
          descriptor,
          { getHistory("cidr.embedded.debugtargets.segger.executionPathHistory") },
        ) { executablePath ->
          saveToHistory("cidr.embedded.debugtargets.segger.executionPathHistory", executablePath.path)
        }
        // The file name check only runs when validateExecutablePath reports no problem.
        cell(component)
          .label(EmbeddedBundle.message("debug.targets.edit.label.executable"))
          .bindText({ debugTargetParameters.gdbServerExecutable }, { debugTargetParameters.gdbServerExecutable = it })
          .validation(
            BackgroundValidation(
              dialogCoroutineScope,
              { field: TextFieldWithHistoryWithBrowseButton -> field.text },
              { path: String ->
                var exeValidation = validateExecutablePath(
                  true,
                  path,
                  EmbeddedBundle.messagePointer("debug.targets.edit.message.gdb.server.not.found"),
                )
                // a valid executable with an unexpected file name only gets a warning
                if (exeValidation == null && Path.of(path).name != JLinkServer.DEFAULT_GDBSERVER_NAME) {
                  // The warning does not block OK, so a renamed but existing server binary can
                  // still be saved.
                  exeValidation = ValidationInfo(EmbeddedBundle.message("message.expected.name", JLinkServer.DEFAULT_GDBSERVER_NAME)).asWarning()
                    .withOKEnabled()
                }
                exeValidation
              },
            )
          )
          .onApply {
            // The path is stored both in the persistent history and in the field's own dropdown
            // history.
            val executablePath = component.text
            saveToHistory("cidr.embedded.debugtargets.segger.executionPathHistory", executablePath)
            component.childComponent.addCurrentTextToHistory()
          }
          .align(Align.FILL)
          .resizableColumn()
        // The launched block is given the field only when no executable is configured yet. An
        // existing value is left untouched.
        if (debugTargetParameters.gdbServerExecutable.isBlank()) {
          dialogCoroutineScope.launch(block = JLinkDebugTargetEditorCreateJLinkPanelClosure1x1x6(component))
        }
      }.layout(RowLayout.LABEL_ALIGNED)

      row {
        deviceTextField.set(
          cell(TextFieldWithHistory()).align(AlignX.FILL)
            .label(EmbeddedBundle.message("label.device"))
            .applyToComponent {
              // The field keeps up to 10 history entries, loaded from the stored device history.
              historySize = 10
              history = getHistory("cidr.embedded.debugtargets.segger.deviceHistory")
              // The custom editor is given devicePopupFactory, which is still null when the field
              // is created.
              editor = JLinkDebugTargetEditorCreateJLinkPanelEditorClosure1x2x1x1(this, this@JLinkDebugTargetEditor, devicePopupFactory)
              isEditable = true
            }
            .validateAsync(JLinkDebugTargetEditorCreateJLinkPanelClosure1x2x2(deviceKeys))
            .validationRequestor(DialogValidationRequestor.WithParameter { component ->
              DialogValidationRequestor { disposable, runValidation ->
                component.textEditor.whenTextChanged(disposable) {
                  // Validation reruns on every edit of the inner text editor, not just when the
                  // field's own value changes.
                  runValidation()
                }
              }
            })
            .let {
              // The setter stores the device, using the value saveToHistory returns. It then
              // reloads the dropdown history so the new entry shows up at once. deviceTextField is
              // already set by then, because it is set while the panel is built.
              bindText(
                it,
                { debugTargetParameters.device },
                { device ->
                  debugTargetParameters.device = saveToHistory("cidr.embedded.debugtargets.segger.deviceHistory", device)
                  deviceTextField.get()!!.component.history = getHistory("cidr.embedded.debugtargets.segger.deviceHistory")
                },
              )
            }
        )
      }.layout(RowLayout.LABEL_ALIGNED)

      // The two radio buttons form one group, bound to the transport interface value.
      buttonsGroup {
        row(EmbeddedBundle.message("label.transport.interface")) {
          radioButton(EmbeddedBundle.message("radio.swd"), TransportInterface.SWD)
          radioButton(EmbeddedBundle.message("radio.jtag"), TransportInterface.JTAG)
        }
      }.bind(JLinkDebugTargetEditorCreateJLinkPanelClosure1x4(debugTargetParameters))

      row(EmbeddedBundle.message("label.initial.speed")) {
        // Speeds come from JLinkServer.SPEEDS with "8000" preselected, and the adjacent label
        // gives the unit as kHz.
        comboBox(CollectionComboBoxModel(JLinkServer.SPEEDS.toMutableList(), "8000"))
          .bindItem(JLinkDebugTargetEditorCreateJLinkPanelClosure1x5x1(debugTargetParameters).toNullableProperty())
          .gap(RightGap.SMALL)
        label(EmbeddedBundle.message("label.khz"))
      }
    }.also {
      // load the device list in the background once the panel is shown
      it.initOnShow("JLinkDebugTargetEditor - Device list bootstrap") {
        // A single Deferred holds the device list, so the popup factory and the key set share one
        // load instead of each fetching it.
        val devicesList = dialogCoroutineScope.async(block = JLinkDebugTargetEditorCreateJLinkPanelDevicesListClosure2x1x1())
        // The popup factory also gets deviceTextField, which was set while the panel was built.
        devicePopupFactory.set(
          dialogCoroutineScope.async(block = JLinkDebugTargetEditorCreateJLinkPanelClosure2x1x1(this@JLinkDebugTargetEditor, devicesList, deviceTextField))
        )
        deviceKeys.set(
          dialogCoroutineScope.async(block = JLinkDebugTargetEditorCreateJLinkPanelClosure2x1x2(this@JLinkDebugTargetEditor, devicesList))
        )
      }
    }
  }
}
