/*
 * Builds the settings editor for an ST-LINK debug target as three form panels: the ST-LINK GDB
 * server, the target device and the debugger. Every field is bound to one shared
 * STLinkDebugTargetParameters object. Validation, apply and modification checks are forwarded to
 * each of the three panels in turn, and the panels are shown as tabs. The server executable and
 * the STM32CubeProgrammer path are checked off the UI thread on a project-level coroutine scope.
 * When either field starts empty, a detection job is launched on that same scope.
 */
package com.intellij.clion.embedded.execution.debugtargets.st

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.EmbeddedSettingsState
import com.intellij.clion.embedded.execution.debugtargets.generic.BackgroundValidation
import com.intellij.clion.embedded.execution.wizard.GdbWizardOptions
import com.intellij.openapi.application.ApplicationBundle
import com.intellij.openapi.application.runReadAction
import com.intellij.openapi.components.service
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.openapi.util.SystemInfo
import com.intellij.openapi.vfs.VirtualFileUtil
import com.intellij.ui.TextFieldWithHistory
import com.intellij.ui.UIBundle
import com.intellij.ui.components.JBCheckBox
import com.intellij.ui.components.JBTabbedPane
import com.intellij.ui.components.JBTextField
import com.intellij.ui.components.textFieldWithHistoryWithBrowseButton
import com.intellij.ui.dsl.builder.Align
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.RowLayout
import com.intellij.ui.dsl.builder.bindIntText
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindSelected
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toMutableProperty
import com.intellij.ui.dsl.builder.toNullableProperty
import com.intellij.ui.dsl.listCellRenderer.textListCellRenderer
import com.jetbrains.cidr.cpp.CLionExecutionBundle
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetEditorBase
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetService
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.NamedDebugTargetConfigurable
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.PortFieldValidator
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.downloadControl
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.getHistory
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.saveToHistory
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.validateExecutablePath
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.warmupControl
import kotlin.io.path.name
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

class STLinkDebugTargetEditor (parentConfigurable: NamedDebugTargetConfigurable,
                               private val debugTargetParameters: STLinkDebugTargetParameters,
                               newItem: Boolean) : DebugTargetEditorBase<STLinkDebugTargetParameters>(parentConfigurable, debugTargetParameters, newItem)
{
  /**
   * A single validator instance is handed to both the debugger panel's port field and the SWO port
   * field, so both port checks go through the same object.
   */
  private val portValidator: PortFieldValidator = PortFieldValidator()

  private val gdbPanel: DialogPanel
  private val devicePanel: DialogPanel
  private val stLinkPanel: DialogPanel

  override fun getDebugTargetParameters(): STLinkDebugTargetParameters = debugTargetParameters

  init {
    // The lambda lets the debugger panel ask the editor to refresh diagnostics that span the tabs.
    val gdbPanelSource = STLinkDebugTargetGdbPanel(parentConfigurable.project, debugTargetParameters) { showInterTabDiagnostics() }
    // Port validation is attached only after the panel has been built, because the port field
    // exists only from then on; the !! throws if the panel did not set it.
    gdbPanel = gdbPanelSource.createPanel().apply { PortFieldValidator.portValidation(gdbPanelSource.portField!!, portValidator) }.registerDiagnostics()
    devicePanel = createDevicePanel().registerDiagnostics()
    stLinkPanel = createSTLinkPanel().registerDiagnostics()
  }

  /**
   * Results are concatenated in the order debugger, server, device; an empty list means every
   * field passed.
   */
  override fun validateEditorComponents(): List<ValidationInfo> =
    gdbPanel.validateAll() + stLinkPanel.validateAll() + devicePanel.validateAll()

  /**
   * Each apply writes the panel's bound field values back into debugTargetParameters.
   */
  override fun applyEditorComponents() {
    gdbPanel.apply()
    stLinkPanel.apply()
    devicePanel.apply()
  }

  /**
   * Evaluation stops at the first true, so later panels are not queried once a change is found.
   */
  override fun isModified(): Boolean {
    return super.isModified() ||
           gdbPanel.isModified() ||
           stLinkPanel.isModified() ||
           devicePanel.isModified()
  }

  /**
   * The server tab comes first; resizableRow lets the tab pane grow with the dialog.
   */
  override fun editorComponentsRow(panel: Panel) {
    panel.row {
      val tabPane = JBTabbedPane()
      tabPane.addTab(EmbeddedBundle.message("stlink.gdb.server.tab.name"), stLinkPanel)
      tabPane.addTab(EmbeddedBundle.message("debug.targets.configurable.tab.target"), devicePanel)
      tabPane.addTab(EmbeddedBundle.message("debug.targets.configurable.tab.debugger"), gdbPanel)
      cell(tabPane)
        .align(Align.FILL)
    }.resizableRow()
  }

  /**
   * The target-device tab stacks download, warmup, SWO, reset and multicore groups, then a
   * separator and the flash verification option.
   */
  private fun createDevicePanel() = panel {
    downloadControl(debugTargetParameters)
    warmupControl(debugTargetParameters)
    consoleControl()
    resetControl()
    multicoreControls()
    separator()
    miscControls()
  }

  private fun Panel.multicoreControls() {
    group(EmbeddedBundle.message("stlink.group.label.multicore")) {
      row {
        checkBox(EmbeddedBundle.message("stlink.label.shared"))
          .bindSelected(debugTargetParameters::shared).gap(RightGap.COLUMNS)
        intTextField().label(EmbeddedBundle.message("stlink.label.apid"))
          .bindIntText(debugTargetParameters::apID)
      }
      row {
        checkBox(EmbeddedBundle.message("stlink.label.halt"))
          .bindSelected(debugTargetParameters::halt)
      }
    }
  }

  private fun Panel.miscControls() {
    row {
      checkBox(EmbeddedBundle.message("stlink.label.verify.flash.download"))
        .bindSelected(debugTargetParameters::verify)
    }.layout(RowLayout.LABEL_ALIGNED)
  }

  /**
   * Text that does not parse as an Int gives the "enter a number" error, for example "abc". A
   * value below 1 gives the positive-number error, for example "0". A value such as "8" returns
   * null, which means valid.
   */
  private fun validatePositiveInteger(cell: Cell<JBTextField>): Cell<JBTextField> =
    cell.validationInfo {
      val value = it.text.toIntOrNull()
      when {
        value == null -> error(UIBundle.message("please.enter.a.number"))
        value < 1 -> error(EmbeddedBundle.message("please.enter.positive.number"))
        else -> null
      }
    }

  private fun Panel.consoleControl() {
    group(EmbeddedBundle.message("stlink.group.label.swo")) {
      // The checkbox cell is assigned in the first row and read by enabledIf in later rows, so
      // those SWO fields follow its state.
      lateinit var swoEnabled: Cell<JBCheckBox>
      // The same width-group name is given to the SWO port, CPU frequency and divider fields so
      // that they line up with equal width.
      val swoWidthGroup = "ST_LINK_SWO_GROUP"
      row {
        swoEnabled =
          checkBox(ApplicationBundle.message("button.enable"))
            .bindSelected({ debugTargetParameters.isConsoleEnabled() }, { debugTargetParameters.setConsoleEnabled(it) })
      }
      row {
        intTextField().label(EmbeddedBundle.message("label.port"))
          .bindIntText({ debugTargetParameters.getConsolePort() }, { debugTargetParameters.setConsolePort(it) })
          .let{ PortFieldValidator.portValidation(it.enabledIf(swoEnabled.selected).widthGroup(swoWidthGroup), portValidator) }
        // The field shows kHz while the stored value is Hz. A stored 72000000 shows as 72000, and
        // entering 72000 stores 72000000. Integer division drops any remainder below 1000 Hz, so
        // 72000500 shows as 72000.
        validatePositiveInteger(intTextField().label(EmbeddedBundle.message("stlink.label.swo.cpu.frequency"))
          .bindIntText({ debugTargetParameters.cpuClockHz / 1000 }, { debugTargetParameters.cpuClockHz = it * 1000 })
          .enabledIf(swoEnabled.selected)
          .gap(RightGap.SMALL)
          .widthGroup(swoWidthGroup)
        )
        label(EmbeddedBundle.message("label.unit.khz"))
          .enabledIf(swoEnabled.selected)
      }.layout(RowLayout.PARENT_GRID)
      row {
        validatePositiveInteger(intTextField().label(EmbeddedBundle.message("stlink.label.swo.clock.divider"))
          .bindIntText(debugTargetParameters::swoClockDiv)
          .enabledIf(swoEnabled.selected)
          .widthGroup(swoWidthGroup)
        )
      }.layout(RowLayout.PARENT_GRID)
    }
  }

  private fun Panel.resetControl() {
    group(CLionExecutionBundle.message("debug.targets.edit.group.reset")) {
      row {
        // Entries not listed in the renderer's when get null text; toNullableProperty adapts the
        // non-null property to the combo box's nullable item.
        comboBox(
          STResetStrategy.entries,
          textListCellRenderer {
             when (it) {
              STResetStrategy.SOFTWARE -> EmbeddedBundle.message("stlink.reset.strategy.software")
              STResetStrategy.HARDWARE -> EmbeddedBundle.message("stlink.reset.strategy.hardware")
              STResetStrategy.CORE     -> EmbeddedBundle.message("stlink.reset.strategy.core")
              else -> null
            }
          } )
          .label(EmbeddedBundle.message("stlink.label.reset.type"))
          .bindItem(debugTargetParameters::resetStrategy.toNullableProperty())
        checkBox(EmbeddedBundle.message("stlink.reset.connect.under.reset"))
          .bindSelected(debugTargetParameters::connectUnderReset)
      }.layout(RowLayout.PARENT_GRID)
      // Both flags are set independently, so a reset can be requested before the download, after
      // it, both or neither.
      row(CLionExecutionBundle.message("debug.targets.edit.reset.label.reset")) {
        checkBox(CLionExecutionBundle.message("debug.targets.edit.reset.label.before.download"))
          .bindSelected({ debugTargetParameters.isResetBeforeLoad }, { debugTargetParameters.isResetBeforeLoad = it })
        checkBox(CLionExecutionBundle.message("debug.targets.edit.reset.label.after.download"))
          .bindSelected({ debugTargetParameters.isResetAfterLoad }, { debugTargetParameters.isResetAfterLoad = it })
      }.layout(RowLayout.PARENT_GRID)
    }
  }

  private fun createSTLinkPanel() = panel { 
    // The scope comes from a project service rather than the dialog; background validation and
    // initial path detection both run on it.
    val dialogCoroutineScope = parentConfigurable.project.service<DebugTargetService>().coroutineScope 
    row {
      val serverExecutable = textFieldWithHistoryWithBrowseButton(parentConfigurable.project,
                                                                  FileChooserDescriptorFactory.singleFile().withTitle(EmbeddedBundle.message("stlink.dialog.title.st.link.gdb.server.executable")),
                                                                  { getHistory(SERVER_PATH_HISTORY_KEY) },
                                                                  { saveToHistory(SERVER_PATH_HISTORY_KEY, it.path) })
      cell(serverExecutable)
        .label(EmbeddedBundle.message("debug.targets.edit.label.executable"))
        .align(Align.FILL)
        .resizableColumn()
        .bindText(debugTargetParameters::gdbServerExecutable)
        .onApply {
          // On apply, the typed path is stored in the persistent history for this key and also
          // added to the field's own dropdown history.
          saveToHistory(SERVER_PATH_HISTORY_KEY, serverExecutable.text)
          (serverExecutable.childComponent as TextFieldWithHistory).addCurrentTextToHistory() }
        .validation(
          BackgroundValidation(dialogCoroutineScope,
                               { it.text },
                               {
                                 // The generic executable check runs first and may return an error
                                 // for a missing server.
                                 var exeValidation = validateExecutablePath(true, it, EmbeddedBundle.messagePointer("debug.targets.edit.message.gdb.server.not.found"))
                                 // A file with another name only produces a warning when there is
                                 // no earlier error. For example, an existing file named
                                 // "gdbserver" warns that the expected name is ST-LINK_gdbserver,
                                 // but the OK button stays enabled.
                                 if (Path.of(it).name != GDBSERVER_EXECUTABLE)
                                   exeValidation = exeValidation ?: ValidationInfo(EmbeddedBundle.message("message.expected.name", GDBSERVER_EXECUTABLE))
                                                                   .asWarning()
                                                                   .withOKEnabled()
                                 exeValidation
                               }
          )
        )
        .apply {
          // The check happens once when the panel is built; an empty field triggers an
          // asynchronous attempt to fill in an initial server path.
          if (serverExecutable.text.isEmpty()) {
            dialogCoroutineScope.launch {
              checkInitialServerPath(serverExecutable)
            }
          }
        }
    }.layout(RowLayout.LABEL_ALIGNED)
    row {
      // A regular file is replaced by its containing directory
      fun getPathDir(pathString: String): String {
        val path = Paths.get(pathString)
        val dirPath = if (Files.isRegularFile(path)) path.parent else path
        return dirPath.toString()
      }

      val programmerPath = textFieldWithHistoryWithBrowseButton(parentConfigurable.project,
                                                                FileChooserDescriptorFactory.createSingleFileOrFolderDescriptor().withTitle(
                                                                  EmbeddedBundle.message("stlink.dialog.title.stm32cubeprogrammer.bin.directory")),
                                                                { getHistory(PROGRAMMER_PATH_HISTORY_KEY) },
                                                                { dir ->
                                                                  val programmerDir = (if (VirtualFileUtil.isFile(dir)) dir.parent else dir).let {
                                                                    // A picked file is first replaced by its folder. If
                                                                    // that folder is the STM32CubeProgrammer base
                                                                    // directory, its bin child is looked up under a read
                                                                    // action and saved instead when present.
                                                                    if (it.name == PROGRAMMER_BASE_DIR) runReadAction {
                                                                      it.findChild(PROGRAMMER_BIN_DIR)
                                                                        ?.path   // Propose bin folder as default
                                                                        ?:it.path   // If "bin" cannot be found use the basic path
                                                                    }
                                                                    else it.path }
                                                                  saveToHistory(PROGRAMMER_PATH_HISTORY_KEY, programmerDir)
                                                                })

      cell(programmerPath)
        .label(EmbeddedBundle.message("stlink.label.programmer"))
        .align(Align.FILL)
        .resizableColumn()
        .bindText({ debugTargetParameters.stm32CubeProgrammerPath }, { debugTargetParameters.stm32CubeProgrammerPath = getPathDir(it) })
        .onApply {
          // Back propagate changes to be visible on the UI immediately
          val dirPath = getPathDir(programmerPath.text)
          (programmerPath.childComponent as TextFieldWithHistory).setTextAndAddToHistory(dirPath)
          // This runs after the text was replaced by its directory, so the history receives the
          // directory and not a file path.
          saveToHistory(PROGRAMMER_PATH_HISTORY_KEY, programmerPath.text)
        }
        .validation(BackgroundValidation(dialogCoroutineScope,
                                         { it.text },
                                         {
                                           // Cases are checked in order. The programmer executable
                                           // itself passes; any other regular file warns. A
                                           // directory not named bin warns. A bin directory or a
                                           // path that does not exist produces no message, and
                                           // every warning keeps OK enabled.
                                           val path = Path.of(it)
                                           when {
                                             Files.isRegularFile(path) && path.name == PROGRAMMER_EXECUTABLE ->
                                               null
                                             Files.isRegularFile(path) ->
                                               ValidationInfo(EmbeddedBundle.message("stlink.programmer.validation.warning.exe", PROGRAMMER_EXECUTABLE)).asWarning().withOKEnabled()
                                             Files.isDirectory(path) && path.name != PROGRAMMER_BIN_DIR ->
                                               ValidationInfo(EmbeddedBundle.message("stlink.programmer.validation.warning.bin", PROGRAMMER_BIN_DIR)).asWarning().withOKEnabled()
                                             else -> null
                                           }
                                         }
        ))
        .apply { if (programmerPath.text.isEmpty()) {
          // Mirrors the server field: an empty programmer path on panel creation launches a
          // detection job on the shared scope.
          dialogCoroutineScope.launch {
            checkInitialProgrammerPath(programmerPath)
          }
        }
        }
    }.layout(RowLayout.LABEL_ALIGNED)
    // The two radio buttons form one group, so only one transport interface can be selected at a
    // time.
    val transportGroup = buttonsGroup {
      row(EmbeddedBundle.message("label.transport.interface")) {
        radioButton(EmbeddedBundle.message("radio.swd"), GdbWizardOptions.Companion.TransportInterface.SWD)
        radioButton(EmbeddedBundle.message("radio.jtag"), GdbWizardOptions.Companion.TransportInterface.JTAG)
      }
    }
    // The group is bound through the enum class so that the selected radio button's value is
    // written to interfaceType.
    transportGroup.bind(debugTargetParameters::interfaceType.toMutableProperty(), GdbWizardOptions.Companion.TransportInterface::class.java)
    row(EmbeddedBundle.message("label.initial.speed")) {
      // The choices come from STLINK_SPEEDS, and the selected item is bound to the frequency in
      // kHz through a nullable adapter.
      comboBox(STLINK_SPEEDS)
        .bindItem(debugTargetParameters::stLinkFrequencyKHz.toNullableProperty())
        .gap(RightGap.SMALL)
      label(EmbeddedBundle.message("label.khz"))
    }.layout(RowLayout.LABEL_ALIGNED)
  }

  companion object {
    /**
     * These keys select the separate persistent histories used by the server and programmer path
     * fields.
     */
    private const val SERVER_PATH_HISTORY_KEY = "cidr.embedded.debugtargets.st.serverPathHistory"
    private const val PROGRAMMER_PATH_HISTORY_KEY = "cidr.embedded.debugtargets.st.programmerPathHistory"
    private const val PROGRAMMER_BASE_DIR = "STM32CubeProgrammer"
    private const val PROGRAMMER_BIN_DIR = "bin"
    /**
     * Executable names get the ".exe" suffix only on Windows; the name is used by the server-field
     * check for an unexpected file name.
     */
    val GDBSERVER_EXECUTABLE = "ST-LINK_gdbserver${if (SystemInfo.isWindows) ".exe" else ""}"
    /**
     * This is a path relative to an installation root; it has to be resolved against a base
     * directory before it can be used.
     */
    internal val GDBSERVER_CLT_RELATIVE_PATH: Path = Path.of("STLink-gdb-server", "bin", GDBSERVER_EXECUTABLE)
    internal val PROGRAMMER_EXECUTABLE = "STM32_Programmer_CLI${if (SystemInfo.isWindows) ".exe" else ""}"
    /**
     * The base directory followed by bin, as a path to be resolved against an installation root.
     */
    internal val PROGRAMMER_CLT_RELATIVE_PATH: Path = Path.of(PROGRAMMER_BASE_DIR, PROGRAMMER_BIN_DIR)

    /**
     * The search runs on the IO dispatcher so that filesystem scanning does not block the calling
     * thread; callers have to be in a coroutine.
     */
    suspend fun detectSTLinkGDBServerExecutable(): Path? = withContext(Dispatchers.IO) {findSTLinkGdbServerExecutable()}

    /**
     * Returns null when the configured location is empty or is not an existing directory;
     * otherwise it returns the location as a Path.
     */
    internal fun getCTLFromSettings() = EmbeddedSettingsState.getInstance().state.stm32CubeCLTLocation.takeIf { it.isNotEmpty() }?.let {
      Paths.get(it).takeIf { Files.isDirectory(it) }
    }

    /**
     * Like the server lookup, this moves the programmer bin search onto the IO dispatcher and
     * returns null when nothing is found.
     */
    suspend fun detectSTM32CubeProgrammerBin(): Path? = withContext(Dispatchers.IO) {findSTM32CubeProgrammerBin()}

  }
}
