// Stand-in for the absent IDE host: registers the jobs of part 008_embedded (SVD peripheral view, live watches) with the launcher.
package host

import com.intellij.clion.embedded.debugger.peripheralview.ExportCsvToClipboardAction
import com.intellij.clion.embedded.debugger.peripheralview.OpenAsCsvInEditorAction
import com.intellij.execution.configurations.RunProfile
import com.intellij.openapi.fileEditor.OpenFileDescriptor
import com.intellij.xdebugger.XDebugSession
import com.intellij.clion.embedded.debugger.peripheralview.SvdAddressCoalescer
import com.intellij.execution.ExecutionException
import com.jetbrains.cidr.execution.debugger.CidrDebugProcess
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver
import com.jetbrains.cidr.execution.debugger.backend.LLMemoryHunk
import com.jetbrains.cidr.execution.debugger.memory.AddressRange
import com.intellij.clion.embedded.debugger.peripheralview.SvdCluster
import com.intellij.clion.embedded.debugger.peripheralview.SvdField
import com.intellij.clion.embedded.debugger.peripheralview.SvdNode
import com.intellij.clion.embedded.debugger.peripheralview.SvdNodeBase
import com.intellij.clion.embedded.debugger.peripheralview.SvdParser
import com.intellij.clion.embedded.debugger.peripheralview.SvdParserParseFileClosure2
import com.intellij.clion.embedded.debugger.peripheralview.SvdPeripheral
import com.intellij.clion.embedded.debugger.peripheralview.SvdRegister
import com.intellij.clion.embedded.debugger.peripheralview.SvdRegisterBigEndian
import com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesFormat
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.clion.embedded.execution.wizard.Device
import com.intellij.clion.embedded.execution.wizard.DevicesTreeBuilder
import com.intellij.clion.embedded.execution.wizard.DevicesTreeNode
import com.intellij.clion.embedded.execution.wizard.DevicesTreeNodeData
import com.intellij.clion.embedded.iar.IarSwitchBuilder
import com.intellij.clion.embedded.execution.wizard.GdbServerWizard
import com.intellij.clion.embedded.execution.wizard.StUtilServer
import com.intellij.openapi.ui.ComboBox
import com.intellij.clion.embedded.stm32cubemx.CMakeSTM32CubeMXEnabledProfileInitializer
import com.intellij.clion.embedded.stm32cubemx.CubeMXManager
import com.intellij.clion.embedded.stm32cubemx.Startup
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.CMakeSettings
import com.jetbrains.cidr.cpp.cmake.presets.CMakeEnabledProfileInitializer
import com.intellij.openapi.ide.CopyPasteManager
import com.jetbrains.cidr.lang.OCLanguageKind
import com.jetbrains.cidr.lang.OCLanguageStandard
import com.jetbrains.cidr.lang.toolchains.CidrSwitchBuilder
import kotlinx.coroutines.runBlocking
import com.jetbrains.cidr.execution.debugger.getCidrCoroutineScope
import java.io.File

import com.intellij.clion.embedded.cl6x.Cl6xCompilerConsoleFilter
import com.intellij.clion.embedded.cl6x.Cl6xCompilerConsoleFilterProvider
import com.intellij.clion.embedded.execution.EmbeddedSettingsState
import com.intellij.openapi.components.State
import com.intellij.openapi.util.JDOMUtil
import org.jdom.Element
import org.jdom.output.Format
import org.jdom.output.XMLOutputter

import com.intellij.clion.embedded.execution.custom.McuResetAction
import com.intellij.execution.process.ProcessHandler
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.impl.SimpleDataContext
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver

import com.intellij.clion.embedded.execution.ui.DevicesSelectionPopupFactory
import com.intellij.ui.SearchTextField
import com.intellij.ui.treeStructure.Tree

import com.intellij.clion.embedded.execution.debugtargets.DebugTargetParametersBase
import com.intellij.execution.Executor
import com.intellij.openapi.wm.ToolWindowId
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetParameters
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetsProvider
import com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.ExportableToGenericDebugTarget

object Part008 {
  private const val PART = "008_embedded"

  @JvmStatic
  fun register(jobs: Main.Jobs) {
    jobs.add("svd-view", PART, "FILE.svd [--set REGISTER=VALUE ...] [PERIPHERAL ...]",
             "peripherals, their clusters and registers (address, size, access, reset, value) and fields (bits, enum value)",
             Main.Job { args -> svdView(args) })
    jobs.add("svd-csv", PART, "FILE.svd [--read IMAGE.bin BASE_ADDRESS] [--open RUN_NAME] [PERIPHERAL ...]",
             "the peripheral view's shown rows as CSV, copied by its own Export CSV to Clipboard action once the debug tab's layout is restored (the file picked, the PERIPHERALs checked, values read from the image); --open: the scratch file Open as CSV in Editor writes",
             Main.Job { args -> svdCsv(args) })
    jobs.add("svd-read", PART, "FILE.svd IMAGE.bin BASE_ADDRESS [PERIPHERAL ...]",
             "the peripheral view after reading its registers (coalesced into memory ranges) from a memory image loaded at BASE_ADDRESS",
             Main.Job { args -> svdRead(args) })
    jobs.add("svd-panel", PART, "FILE.svd [IMAGE.bin BASE_ADDRESS] [--show NODE ...] [--write NODE=TEXT ...] [--copy NODE] (NODE: PERIPHERAL[.CLUSTER].REGISTER[.FIELD])",
             "the peripheral view's table after Configure (the file picked, the nodes checked in the show/hide dialog: all without --show), values read from the image; each write through the value editor and the table after it; the value copied; usage events",
             Main.Job { args -> svdPanel(args) })
    jobs.add("rtos-tasks", PART, "VALUES.txt (EXPRESSION = VALUE, as gdb prints them) [--thread ID:LWP[:NAME] ...] [--stop THREAD_ID]",
             "the FreeRTOS (POSIX port) tasks read from the kernel's task lists as the session's threads (id, task, name, state, stack top), and the stop place",
             Main.Job { args -> rtosTasks(args) })
    jobs.add("live-format", PART, "DEFAULT|DECIMAL|HEX|OCTAL|BINARY SAMPLE ... (SAMPLE: an expression gdb evaluates, e.g. 10, -1, 2.5)",
             "each sample as a stored live watch of that format shows it (the watch edited to each SAMPLE and refreshed in a halted live-watches session), then the watch's min and max",
             Main.Job { args -> liveFormat(args) })
    jobs.add("iar-switches", PART, "CPP_SWITCH SETTING ... (lang=C|CPP, include=, system-include=, quote-include=, framework=, " +
                                   "macro=NAME[=VALUE], undef=, preinclude=, debug=N, opt=N, no-opt, no-stdinc, std=, syntax-only, exe=, response=, obj=)",
             "the IAR compiler switches for those compile settings",
             Main.Job { args -> iarSwitches(args) })
    jobs.add("devices-tree", PART, "VENDOR/GROUP/MCU[:DESCRIPTION] ... (empty vendor or group allowed)",
             "the devices wizard's tree (vendor, group, device) and each device's search text",
             Main.Job { args -> devicesTree(args) })
    jobs.add("stutil-args", PART, "PORT [SPEED_KHZ|AUTO] [DEFAULT|ATTACH|UNDER_RESET]",
             "the gdb server wizard's st-util page (choices, defaults) and the st-util command line for the choices made",
             Main.Job { args -> stutilArgs(args) })
    jobs.add("cubemx-profiles", PART, "PROJECT_DIR preset|manual:PROFILE_NAME[:BUILD_OPTIONS] ...",
             "the STM32CubeMX project file found at startup and whether each CMake profile starts enabled",
             Main.Job { args -> cubeMxProfiles(args) })
    jobs.add("cl6x-filter", PART, "PROJECT_DIR BUILD_OUTPUT.txt (registry `cidr.compiler.support.cl6x`, default true)",
             "each cl6x compiler diagnostic the console links: output line, file and line it opens (relative paths from PROJECT_DIR)",
             Main.Job { args -> cl6xFilter(args) })
    jobs.add("embedded-settings", PART, "embedded-support.xml (may not exist) [openOcdLocation|stm32CubeMXLocation|stm32CubeCLTLocation=VALUE ...]",
             "the Embedded Development settings loaded from the file, whether the changes modify them, and the XML saved",
             Main.Job { args -> embeddedSettings(args) })
    jobs.add("mcu-reset", PART, "RESET_COMMAND (blank: none) [PROGRAM] [--running] (`gdb` on PATH)",
             "the actions the debug process adds, whether Reset MCU is enabled, and what the debug session's gdb printed for the reset (and the step after it when the target is suspended)",
             Main.Job { args -> mcuReset(args) })
    jobs.add("devices-popup", PART, "INITIAL_MCU [--type TEXT] [--enter|--enter-search|--click] VENDOR/GROUP/MCU[:DESCRIPTION] ...",
             "the device selection popup: its search text, the filtered tree and the selected device; after typing, the tree again; after Enter or a click, the device picked and whether the popup closed",
             Main.Job { args -> devicesPopup(args) })
    jobs.add("debug-target", PART, "TARGETS.xml [--exit CODE ...] [--clone NAME] [--export] [--save] (elements the debug target providers read, e.g. <stlink-debug-target>)",
             "each debug target read: the gdb server command line and run parameters, the remote string, reset, download, console and live-watch settings, the Run/Debug texts; each exit code's message and hint; the clone, the generic target it exports to, the XML saved",
             Main.Job { args -> debugTarget(args) })
    jobs.add("embedded-settings-page", PART, "[openOcdLocation|stm32CubeMXLocation|stm32CubeCLTLocation=PATH ...] [--apply] (tools looked up on this machine)",
             "the Embedded Development settings page once shown (tools detected into empty fields) with each field's warning; after typing the values, the warnings, whether the page is modified, and apply's result with the settings saved",
             Main.Job { args -> embeddedSettingsPage(args) })
    jobs.add("cubemx-wizard", PART, "PROJECT_DIR [stm32CubeMXLocation|stm32CubeCLTLocation=PATH ...] [--launch] (tools not set are looked up on this machine)",
             "the STM32CubeMX new-project step for that location once its checks ran: whether the step is valid, each tool found or not (with the tooltip), the missing .ioc warning, whether Launch STM32CubeMX is enabled; with --launch, the same after STM32CubeMX (the set executable) ran and ended",
             Main.Job { args -> cubeMxWizard(args) })
    jobs.add("debug-target-editor", PART, "TARGETS.xml [--export] [LABEL=VALUE ...] (the first target read, with --export the generic target it exports to; LABEL: a field's label or a check box's text, VALUE: text, item or true/false)",
             "the target's editor in the Debug Servers settings: each tab's fields; after the values are entered, the problems found and apply's result with the gdb server command line and the target saved",
             Main.Job { args -> debugTargetEditor(args) })
    jobs.add("debug-target-service", PART, "TARGETS.xml UNIQUE_ID ... (the project's debug targets; each id as a gdb server console's data context names it, `-`: a context naming none)",
             "for each id, whether the debugger's debug target actions are shown, whether Show in Services is shown and, when run, the target it selects in the Services view",
             Main.Job { args -> debugTargetService(args) })
    jobs.add("debug-targets-menu", PART, "TARGETS.xml [--config NAME[:TARGET_ID,...]] [--choose TARGET_NAME ...] (no --config: no run configuration selected; with ids: it runs only on those targets)",
             "the run toolbar's debug target chooser: shown or not and its text, its menu (groups, targets enabled or not, edit item); after each choice, the active target and the chooser's text",
             Main.Job { args -> debugTargetsMenu(args) })
    jobs.add("live-watches", PART, "[--program ELF] [--halt] [--svd FILE.svd] STEP ... (STEP: add:EXPR, editor-add:SELECTED_TEXT, register:PERIPHERAL.REGISTER (from the SVD file), edit:ROW=EXPR, remove:ROW, hide:COLUMN, show:COLUMN, move:COLUMN=TO, width:COLUMN=PX, period:PERIOD_TEXT|MS, refresh, copy, copy-cells:ROW[,ROW...]:COLUMN, copy-selection:ROW[,ROW...], export-history, reopen; ROW and TO from 1)",
             "the debug tab's Live Watches table of a live-watches debug session (periodic sampling paused): after each step through the table's own actions, popups and column model, its rows (watch, type, value, max, min, changes) and the watches the service stores; columns stored after a move or width; the sampling period menu after period; `refresh` samples through a batch gdb on ELF once --halt stopped the target; what copy and copy-cells/-selection copy; the history CSV export-history opens; reopen: a new session in the project",
             Main.Job { args -> liveWatches(args) })
    jobs.add("debug-target-session", PART, "TARGETS.xml [--program ELF] [--no-button] (the first debug target read; --no-button: the debugger window has no Show in Services button yet)",
             "a debug session started on the target as its launcher does: whether the program needs downloading before and after it was uploaded, the debug process made (with live watches or not), the debug tab's contents, and the got-it hints shown (Live Watches tab, gdb server console)",
             Main.Job { args -> debugTargetSession(args) })
    jobs.add("esp-idf-session", PART, "BUILD_DIR (an ESP-IDF build: project_description.json, gdbinit/) [--uart PORT] [--monitor IDF_PY] (IDF_PY: the ESP-IDF tool to run the monitor with)",
             "an ESP-IDF target's debug session as its launcher creates it: the gdb server started, the debug process made, its gdb (executable, working dir, environment) and the connection commands it loads the target with; the session stopped once the server ends; with --monitor, the serial monitor run profile's command and whether it is ended with the debug process",
             Main.Job { args -> espIdfSession(args) })
  }

  /** An ESP-IDF debug target's session, created through the ESP-IDF launcher's closures. */
  private fun espIdfSession(args: Array<String>): String {
    require(args.isNotEmpty()) { "usage: BUILD_DIR [--uart PORT] [--monitor IDF_PY]" }
    val buildDir = File(args[0]).absoluteFile
    val project = ServiceProject(buildDir.parentFile)
    val target = com.intellij.clion.embedded.execution.debugtargets.espidf.EspIdfDebugTargetParameters().apply {
      name = "esp"; uniqueID = "esp-1"
      args.indexOf("--uart").takeIf { it > 0 }?.let { uart = args[it + 1] }
      args.indexOf("--monitor").takeIf { it > 0 }?.let { gdbServerExecutable = File(args[it + 1]).absolutePath }
    }
    val environment = com.intellij.execution.runners.ExecutionEnvironment(Executor("Debug"), project, null, null)
    val launcher = com.intellij.clion.embedded.execution.debugtargets.espidf.EspIdfLauncher(
      com.jetbrains.cidr.execution.CidrCommandLineState(environment, null), environment, target)
    val toolchainEnvironment = com.jetbrains.cidr.cpp.toolchains.CPPEnvironment(
      com.jetbrains.cidr.cpp.toolchains.CPPToolchains.Toolchain("Default", com.jetbrains.cidr.cpp.toolchains.CPPToolSet.Kind.SYSTEM_UNIX_TOOLSET, ""))
    val profile = com.jetbrains.cidr.cpp.cmake.workspace.CMakeProfileInfo(
      com.jetbrains.cidr.cpp.cmake.CMakeSettings.Profile("Debug", null, false, true), toolchainEnvironment, buildDir)
    val state = object : com.intellij.execution.configurations.CommandLineState(environment) {}
    val servers = project.getService(com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.GdbServerService::class.java)
    val session = XDebugSession(null).apply { this.project = project }
    val sb = StringBuilder()
    runBlocking {
      val process = try {
        com.intellij.clion.embedded.execution.debugtargets.espidf.EspIdfLauncherCreateDebugProcessProcessClosure1x1(
          profile, state, launcher, File(buildDir, "app.elf"), servers, com.intellij.openapi.util.Disposer.newDisposable(), session).invoke(this)
      }
      catch (e: ExecutionException) {
        return@runBlocking sb.append("not started: ").append(e.message)
      }
      session.setDebugProcess(process)
      sb.append("gdb server running: ").append(servers.isRunning(target.uniqueID)).append('\n')
      sb.append("debug process: ").append(process.javaClass.simpleName).append('\n')
      val gdb = process.runParameters.debuggerDriverConfiguration as com.jetbrains.cidr.cpp.execution.debugger.backend.CLionGDBDriverConfiguration
      sb.append("gdb: ").append(gdb.gdbExecutablePath).append(" in ").append(gdb.gdbWorkingDirectory)
        .append(" (parent environment: ").append(gdb.gdbEnvironmentVars?.isPassParentEnvs).append(")\n")
      process.start()
      val commands = process.postCommand(com.jetbrains.cidr.execution.debugger.CidrDebugProcess.SuspendedDebuggerCommand { (it as GDBDriver).connectionCommands }).get()
      sb.append("connection:\n").append(commands.joinToString("\n") { "  $it" }).append('\n')
      if ("--monitor" in args) {
        val monitor = com.intellij.clion.embedded.execution.debugtargets.espidf.EspIdfLauncherStartMonitorRunProfileClosure(launcher, process.processHandler)
        val result = monitor.getState(Executor("Run"), environment).execute(Executor("Run"), null)
        sb.append("monitor '").append(monitor.name).append("': killable ").append(result.processHandler is com.intellij.execution.process.KillableProcessHandler).append(", running ")
          .append((result.processHandler as com.intellij.execution.process.OSProcessHandler).process.isAlive).append('\n')
        // the debug process ends
        process.processHandler.notifyProcessTerminated(0)
        val monitorProcess = (result.processHandler as com.intellij.execution.process.OSProcessHandler).process
        monitorProcess.waitFor(5, java.util.concurrent.TimeUnit.SECONDS)
        sb.append("after the debug process ended, monitor running: ").append(monitorProcess.isAlive).append('\n')
      }
      // the gdb server ends: the session stops
      servers.stop(target.uniqueID)
      sb.append("server stopped, session stopped: ").append(session.isStopped)
    }
    return sb.toString().trimEnd()
  }

  /** A debug session on a debug target, started through the debug target launcher's steps. */
  private fun debugTargetSession(args: Array<String>): String {
    require(args.isNotEmpty()) { "usage: TARGETS.xml [--program ELF] [--no-button]" }
    val program = args.indexOf("--program").takeIf { it > 0 }?.let { File(args[it + 1]).absoluteFile }
    val button = "--no-button" !in args
    val root = JDOMUtil.load(File(args[0]).toPath())
    val elements = listOf(root) + root.getDescendants(org.jdom.filter.ElementFilter()).asSequence().map { it as Element }
    val target = elements.firstNotNullOfOrNull { e -> debugTargetsProviders().firstNotNullOfOrNull { it.readEntity(e) } }
      as? DebugTargetParametersBase ?: return "no debug target in ${args[0]}"
    val project = ServiceProject(File(args[0]).absoluteFile.parentFile)
    val environment = com.intellij.execution.runners.ExecutionEnvironment(Executor("Debug"), project, null, null)
    val launcher = target.launcher(com.jetbrains.cidr.execution.CidrCommandLineState(environment, null), environment)
      as com.intellij.clion.embedded.execution.debugtargets.DebugTargetLauncher
    val sb = StringBuilder("target: ").append(target.name).append(" (live watches ").append(if (target.isLiveWatchesEnabled) "on" else "off")
      .append(", console ").append(if (target.isConsoleEnabled()) "on" else "off").append(")\n")
    runBlocking {
      if (program != null) {
        val downloadNeeded = com.intellij.clion.embedded.execution.debugtargets.DebugTargetLauncherCompanionDownloadNeededDownloadNeededClosure(program)
        sb.append("download needed: ").append(downloadNeeded.invoke(this)).append('\n')
        com.jetbrains.cidr.cpp.execution.gdbserver.Utils.markUploaded(program)
        sb.append("after upload, download needed: ").append(downloadNeeded.invoke(this)).append('\n')
      }
      val state = object : com.intellij.execution.configurations.CommandLineState(environment) {}
      state.consoleBuilder = object : com.intellij.execution.filters.TextConsoleBuilder() {
        override fun getConsole(): com.intellij.execution.ui.ConsoleView = object : com.intellij.execution.ui.ConsoleView {}
      }
      val session = XDebugSession(null).apply { this.project = project }
      val environmentOfGdb = com.jetbrains.cidr.cpp.toolchains.CPPEnvironment(
        com.jetbrains.cidr.cpp.toolchains.CPPToolchains.Toolchain("Default", com.jetbrains.cidr.cpp.toolchains.CPPToolSet.Kind.SYSTEM_UNIX_TOOLSET, ""))
      val driverConfiguration = com.jetbrains.cidr.cpp.execution.debugger.backend.CLionGDBDriverConfiguration(project, environmentOfGdb, false, false)
      val connection = listOf("target remote " + target.getGdbRemoteString())
      val data = com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetData(
        target.name, target.uniqueID, program, target.warmupMs, false, false, connection, connection)
      val process = com.intellij.clion.embedded.execution.debugtargets.DebugTargetLauncherCreateDebugProcessProcessProcessClosure1x1x1(
        driverConfiguration, launcher, session, state, data, com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.ProcessFusData(target.groupName)).invoke(this)
      session.setDebugProcess(process)
      sb.append("debug process: ").append(process.javaClass.simpleName).append('\n')
      process.createTabLayouter().registerAdditionalContent(session.ui)
      sb.append("debug tab: ").append(session.ui.contentManager.contents.joinToString { it.displayName }).append('\n')
      // the debugger window, with the Show in Services button of the gdb server console
      val debuggerWindow = com.intellij.openapi.wm.ToolWindowManager.getInstance(project).registerToolWindow(com.intellij.openapi.wm.ToolWindowId.DEBUG) { _, _ -> }.component
      if (button) {
        registerActions()
        val show = ActionManager.getInstance().getAction("intellij.clion.embedded.debug.target.show.service")
        debuggerWindow.add(com.intellij.openapi.actionSystem.impl.ActionButton(show, show.templatePresentation, "toolbar", java.awt.Dimension(22, 22)).apply { name = "Show in Services" })
      }
      com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesTreeTable.findLiveWatchesContent(session.ui)?.component?.name = "Live Watches"
      val shownBefore = com.intellij.ui.GotItTooltip.getShown().size
      com.intellij.clion.embedded.execution.debugtargets.DebugTargetLauncherStartDebugProcessClosure1x1(session, launcher, process).invoke(this)
      val hints = session.getCidrCoroutineScope().coroutineContext[kotlinx.coroutines.Job]!!.children.toList()
      // the console hint waits for the button; without one it is given up when the session's UI goes
      kotlinx.coroutines.withTimeoutOrNull(1500) { hints.forEach { it.join() } }
      session.stop()
      com.intellij.openapi.util.Disposer.dispose(process.uiDisposable)
      hints.forEach { it.join() }
      sb.append("got-it hints:\n")
      com.intellij.ui.GotItTooltip.getShown().drop(shownBefore).forEach { sb.append("  ").append(it).append('\n') }
    }
    return sb.toString().trimEnd()
  }

  /** A live-watches debug session's Live Watches tab in [project], as the debug target launcher creates it when the target has live watches on. */
  private class LiveWatchesTab(val project: ServiceProject, program: File?, halt: Boolean) {
    val session = XDebugSession(null).apply { this.project = this@LiveWatchesTab.project }
    val table: com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesTreeTable
    val context: DataContext = SimpleDataContext.builder().add(AnActionEvent.PROJECT, project).build()
    val toolbar: List<AnAction>
    val contextActions: List<AnAction>

    init {
      val environment = com.jetbrains.cidr.cpp.toolchains.CPPEnvironment(
        com.jetbrains.cidr.cpp.toolchains.CPPToolchains.Toolchain("Default", com.jetbrains.cidr.cpp.toolchains.CPPToolSet.Kind.SYSTEM_UNIX_TOOLSET, ""))
      val parameters = com.jetbrains.cidr.execution.TrivialRunParameters(
        com.jetbrains.cidr.cpp.execution.debugger.backend.CLionGDBDriverConfiguration(project, environment, false, false), com.intellij.execution.configurations.GeneralCommandLine())
      val data = com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetData(
        "target", "target-1", program, 0, false, false, listOf("target remote localhost:3333"), listOf("target remote localhost:3333"))
      val consoleBuilder = object : com.intellij.execution.filters.TextConsoleBuilder() {
        override fun getConsole(): com.intellij.execution.ui.ConsoleView = object : com.intellij.execution.ui.ConsoleView {}
      }
      val process = com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesProcess(
        parameters, session, consoleBuilder, { emptyArray() }, false, data, com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.ProcessFusData("live"))
      session.setDebugProcess(process)
      process.createTabLayouter().registerAdditionalContent(session.ui)
      table = com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesTreeTable.findLiveWatchesTreeTable(session.ui)
        ?: throw IllegalStateException("no Live Watches content in the debug tab")
      toolbar = table.toolbarActions.getChildren(null).toList()
      // the context menu's actions come from the table's mouse handling
      contextActions = table.mouseListeners.filterIsInstance<com.intellij.clion.embedded.execution.debugtargets.live.VariableMouseClick>().single().contextActions
      // periodic sampling paused by the toolbar's Pause
      perform(toolbar.filterIsInstance<com.intellij.clion.embedded.execution.debugtargets.live.PauseAction>().single())
      if (program != null || halt) {
        process.start()
        process.sessionInitialized()
      }
      // the live session's gdb reports the target stopped
      if (halt) table.liveWatchesSession.debugProcess.handleInterrupted(DebuggerDriver.StopPlace(com.jetbrains.cidr.execution.debugger.backend.LLThread(1, "1", "main", "stopped")))
    }

    fun perform(action: AnAction): Boolean {
      val event = AnActionEvent.createEvent(action, context)
      action.update(event)
      if (!event.presentation.isEnabled) return false
      action.actionPerformed(event)
      return true
    }

    /** Types [text] into the field of the popup shown last and presses Enter there. */
    fun typeIntoPopup(text: String) {
      val popup = com.intellij.openapi.ui.popup.JBPopup.getShownPopups().last()
      val field = all(popup.content).filterIsInstance<javax.swing.JTextField>().first()
      field.text = text
      val enter = javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0)
      val key = listOf(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, javax.swing.JComponent.WHEN_FOCUSED)
        .firstNotNullOf { field.getInputMap(it).get(enter)?.takeIf { key -> field.actionMap.get(key) != null } }
      field.actionMap.get(key).actionPerformed(java.awt.event.ActionEvent(field, 0, "enter"))
    }

    /** The text each shown column has for [row]. */
    fun rowText(row: Int): List<String> = table.columnModel.columns.toList().map { column ->
      val item = table.model.getValueAt(row, column.modelIndex) as com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesItem
      (table.tableModel.columns[column.modelIndex] as com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesColumnInfo).getText(item)
    }

    fun columnIndex(name: String): Int = table.columnModel.columns.toList().indexOfFirst { com.intellij.clion.embedded.EmbeddedBundle.message(it.headerValue as String) == name }
  }

  /**
   * Each sample as a live watch of that format shows it: the project stores one watch (as loaded from its workspace) that a
   * live-watches session's table restores; its expression is each SAMPLE in turn (the Edit popup), evaluated by the halted
   * target's gdb on Refresh; then the watch's Max and Min.
   */
  private fun liveFormat(args: Array<String>): String {
    require(args.size >= 2) { "usage: DEFAULT|DECIMAL|HEX|OCTAL|BINARY SAMPLE ..." }
    val format = LiveWatchesFormat.valueOf(args[0].uppercase())
    val project = ServiceProject(File(".").absoluteFile)
    project.getService(com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesService::class.java).loadState(
      com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesService.State(
        500, listOf(com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesService.Expression(args[1], format)), emptyList()))
    val tab = LiveWatchesTab(project, null, true)
    val value = tab.columnIndex("Value")
    val refresh = tab.toolbar.filterIsInstance<com.intellij.clion.embedded.execution.debugtargets.live.RefreshAction>().single()
    val edit = tab.contextActions.filterIsInstance<com.intellij.clion.embedded.execution.debugtargets.live.EditAction>().single()
    val sb = StringBuilder()
    for ((i, sample) in args.drop(1).withIndex()) {
      if (i > 0) {
        tab.table.setRowSelectionInterval(0, 0)
        if (tab.perform(edit)) tab.typeIntoPopup(sample)
      }
      tab.perform(refresh)
      javax.swing.SwingUtilities.invokeAndWait {}
      sb.append(sample).append(" -> ").append(tab.rowText(0)[value]).append('\n')
    }
    val row = tab.rowText(0)
    sb.append("min ").append(row[tab.columnIndex("Min")]).append(", max ").append(row[tab.columnIndex("Max")])
    tab.session.stop()
    return sb.toString()
  }

  /** The Live Watches table as a live-watches debug session's tab shows it, driven through its toolbar, context menu and edit popup. */
  private fun liveWatches(args: Array<String>): String {
    var program: File? = null
    var halt = false
    var svd: File? = null
    val steps = ArrayList<String>()
    var i = 0
    while (i < args.size) {
      when (args[i]) {
        "--program" -> program = File(args[++i]).absoluteFile
        "--halt" -> halt = true
        "--svd" -> svd = File(args[++i]).absoluteFile
        else -> steps += args[i]
      }
      i++
    }
    val project = ServiceProject(program?.parentFile ?: File(".").absoluteFile)
    var tab = LiveWatchesTab(project, program, halt)
    val service = project.getService(com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesService::class.java)
    val sb = StringBuilder()
    fun select(rows: List<Int>): Boolean {
      val table = tab.table
      table.clearSelection()
      for (row in rows) {
        if (row !in 0 until table.rowCount) sb.append("  (no row ").append(row + 1).append(")\n")
        else table.addRowSelectionInterval(row, row)
      }
      return true
    }
    fun select(row: Int) = select(listOf(row))
    fun column(name: String): Int = tab.columnIndex(name).also { if (it < 0) sb.append("  (no column ").append(name).append(")\n") }
    fun clipboard() = sb.append((CopyPasteManager.getInstance().contentsText ?: "").trimEnd().prependIndent("  copied: ")).append('\n')
    fun report() {
      val table = tab.table
      val columns = table.columnModel.columns.toList()
      sb.append("  ").append(columns.joinToString(" | ") { com.intellij.clion.embedded.EmbeddedBundle.message(it.headerValue as String) }).append('\n')
      for (row in 0 until table.rowCount) sb.append("  ").append(tab.rowText(row).joinToString(" | ")).append('\n')
      sb.append("  stored: ").append(service.expressions.joinToString(", ") {
        when (it) {
          is com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesService.Expression -> it.expression
          is com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesService.Register -> "${it.expression} @${it.address} (${it.size} bytes)"
          is com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesService.RegisterBigEndian -> "${it.expression} @${it.address} (${it.size} bytes, big-endian)"
          else -> it.toString()
        }
      }).append('\n')
    }
    fun reportColumnsStored() {
      sb.append("  columns stored: ").append(service.columnFormats.joinToString { "${com.intellij.clion.embedded.EmbeddedBundle.message(it.name)} ${it.width}" }).append('\n')
    }
    sb.append("table (").append(tab.table.tableModel.columns.size).append(" columns, empty text: ")
      .append(tab.table.emptyText.text.replace('\n', ' ')).append(")\n")
    report()
    for (step in steps) {
      sb.append(step).append('\n')
      val table = tab.table
      val toolbar = tab.toolbar
      val contextActions = tab.contextActions
      val ok = when {
        step.startsWith("add:") -> tab.perform(toolbar.filterIsInstance<com.intellij.clion.embedded.execution.debugtargets.live.AddAction>().single()).also { if (it) tab.typeIntoPopup(step.removePrefix("add:")) }
        step.startsWith("edit:") -> {
          val (row, expr) = step.removePrefix("edit:").split("=", limit = 2)
          select(row.toInt() - 1) && tab.perform(contextActions.filterIsInstance<com.intellij.clion.embedded.execution.debugtargets.live.EditAction>().single()).also { if (it) tab.typeIntoPopup(expr) }
        }
        step.startsWith("remove:") -> select(step.removePrefix("remove:").toInt() - 1) &&
          tab.perform(toolbar.filterIsInstance<com.intellij.clion.embedded.execution.debugtargets.live.RemoveAction>().single())
        step.startsWith("editor-add:") -> {
          // the text selected in an editor, added through the editor's Add to Live Watches in the debug session's context
          registerActions()
          val editor = object : com.intellij.openapi.editor.Editor {
            override fun getDocument(): com.intellij.openapi.editor.Document? = null
            override fun getSelectionModel() = com.intellij.openapi.editor.SelectionModel { step.removePrefix("editor-add:") }
            override fun <T> getUserData(key: com.intellij.openapi.util.Key<T>): T? = null
            override fun <T> putUserData(key: com.intellij.openapi.util.Key<T>, value: T) {}
          }
          val editorContext = SimpleDataContext.builder().add(AnActionEvent.PROJECT, project).add(XDebugSession.DATA_KEY, tab.session)
            .add(com.intellij.openapi.actionSystem.CommonDataKeys.EDITOR, editor).build()
          val action = ActionManager.getInstance().getAction("intellij.clion.embedded.live.watches.add.from.editor")
          val event = AnActionEvent.createEvent(action, editorContext)
          action.update(event)
          if (event.presentation.isEnabled) action.actionPerformed(event)
          javax.swing.SwingUtilities.invokeAndWait {}
          event.presentation.isEnabled
        }
        step.startsWith("hide:") || step.startsWith("show:") -> {
          // the toolbar's Columns menu: one show/hide toggle per column but the watch column
          val columnsMenu = toolbar.filterIsInstance<com.intellij.openapi.actionSystem.DefaultActionGroup>()
            .first { it.templateText == com.intellij.clion.embedded.EmbeddedBundle.message("action.columns.text") }
          val toggle = columnsMenu.getChildren(null).filterIsInstance<com.intellij.openapi.actionSystem.ToggleAction>()
            .firstOrNull { it.templateText == step.substring(5) }
          if (toggle == null) sb.append("  (no toggle for ").append(step.substring(5)).append(")\n")
          else if (toggle.isSelected(AnActionEvent.createEvent(toggle, tab.context)) != step.startsWith("show:")) tab.perform(toggle)
          true
        }
        step.startsWith("move:") -> {
          // a column header dragged to another place (TO from 1)
          val (name, to) = step.removePrefix("move:").split("=", limit = 2)
          val from = column(name)
          if (from >= 0) table.columnModel.moveColumn(from, to.toInt() - 1)
          reportColumnsStored()
          from >= 0
        }
        step.startsWith("width:") -> {
          // a column header's edge dragged to a width
          val (name, width) = step.removePrefix("width:").split("=", limit = 2)
          val index = column(name)
          if (index >= 0) table.columnModel.getColumn(index).width = width.toInt()
          reportColumnsStored()
          index >= 0
        }
        step.startsWith("period:") -> {
          // the toolbar's sampling period menu: a fixed period, or Custom with the period typed into its popup
          val menu = toolbar.last() as com.intellij.openapi.actionSystem.DefaultActionGroup
          val items = menu.getChildren(null).toList()
          val period = step.removePrefix("period:")
          val fixed = items.filterIsInstance<com.intellij.openapi.actionSystem.ToggleAction>().firstOrNull { it.templateText == period }
          val done = if (fixed != null) tab.perform(fixed)
          else tab.perform(items.filterIsInstance<com.intellij.clion.embedded.execution.debugtargets.live.CustomRefreshFrequencyAction>().single()).also { if (it) tab.typeIntoPopup(period) }
          sb.append("  ").append(menu.templateText).append(": ").append(items.filter { it !is com.intellij.openapi.actionSystem.Separator }.joinToString { item ->
            val event = AnActionEvent.createEvent(item, tab.context)
            item.update(event)
            val chosen = if (item is com.intellij.openapi.actionSystem.ToggleAction) item.isSelected(event) else event.presentation.icon != null
            event.presentation.text + if (chosen) " (chosen)" else ""
          }).append('\n')
          done
        }
        step.startsWith("copy-cells:") -> {
          // rows selected (ROW[,ROW...]) with the cell of a column, then Copy Value from the context menu
          val (rows, name) = step.removePrefix("copy-cells:").split(":", limit = 2)
          select(rows.split(',').map { it.toInt() - 1 })
          val index = column(name)
          if (index >= 0) table.setColumnSelectionInterval(index, index)
          (index >= 0 && tab.perform(contextActions.filterIsInstance<com.intellij.clion.embedded.execution.debugtargets.live.CopyCellsAction>().single())).also { if (it) clipboard() }
        }
        step.startsWith("copy-selection:") -> select(step.removePrefix("copy-selection:").split(',').map { it.toInt() - 1 }) &&
          tab.perform(contextActions.filterIsInstance<com.intellij.clion.embedded.execution.debugtargets.live.CopySelectionToClipboardAction>().single()).also { if (it) clipboard() }
        step == "export-history" -> {
          // the toolbar's history export: the CSV it writes into a new editor
          val editors = com.intellij.openapi.fileEditor.FileEditorManager.getInstance(project)
          val before = editors.openFiles.size
          tab.perform(toolbar.filterIsInstance<com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesExportHistoryAction>().single()).also {
            if (it) {
              runBlocking { com.intellij.openapi.progress.CURRENT_THREAD_SCOPE.coroutineContext[kotlinx.coroutines.Job]!!.children.forEach { job -> job.join() } }
              for (file in editors.openFiles.drop(before)) {
                val text = (file as com.intellij.testFramework.LightVirtualFile).content.toString()
                sb.append("  opened ").append(file.name).append('\n').append(text.trimEnd().prependIndent("    ")).append('\n')
              }
            }
          }
        }
        step == "reopen" -> {
          // the session ends; a new live-watches session in the project restores the stored watches and columns
          tab.session.stop()
          tab = LiveWatchesTab(project, program, halt)
          true
        }
        step.startsWith("register:") -> {
          // the debug tab's peripheral view, its SVD file loaded; the register selected there and added through its Add to Live Watches
          val peripherals = tab.session.ui.findContent(com.intellij.clion.embedded.debugger.peripheralview.SvdPanel.PERIPHERALS_CONTENT_ID)!!.component
            as com.intellij.clion.embedded.debugger.peripheralview.SvdPanel
          val svdTable = peripherals.treeTable
          if (svd != null && svdTable.root.children.isEmpty()) runBlocking { svdTable.reopenFiles(listOf(svd!!)) }
          javax.swing.SwingUtilities.invokeAndWait { var r = 0; while (r < svdTable.tree.rowCount) svdTable.tree.expandRow(r++) }
          val path = (0 until svdTable.tree.rowCount).map { svdTable.tree.getPathForRow(it) }.firstOrNull { p ->
            p.path.filter { it !is com.intellij.clion.embedded.debugger.peripheralview.SvdRoot && it !is com.intellij.clion.embedded.debugger.peripheralview.SvdFile }
              .joinToString(".") { (it as SvdNode<*>).name }.equals(step.removePrefix("register:"), true)
          }
          if (path == null) sb.append("  (no ").append(step.removePrefix("register:")).append(" in the peripheral view)\n") else svdTable.tree.selectionPath = path
          path != null && tab.perform(com.intellij.clion.embedded.debugger.peripheralview.AddRegisterToLiveWatchesAction(svdTable))
        }
        step == "refresh" -> tab.perform(toolbar.filterIsInstance<com.intellij.clion.embedded.execution.debugtargets.live.RefreshAction>().single())
        step == "copy" -> tab.perform(contextActions.filterIsInstance<com.intellij.clion.embedded.execution.debugtargets.live.CopyTableToClipboardAction>().single()).also {
          if (it) sb.append(CopyPasteManager.getInstance().contentsText.trimEnd().prependIndent("  csv: ")).append('\n')
        }
        else -> throw IllegalArgumentException("unknown step: $step")
      }
      if (!ok) sb.append("  (not enabled)\n")
      report()
    }
    // the project's live watches usage, as the statistics collector reports it
    sb.append("usage: ").append(com.intellij.clion.embedded.execution.debugtargets.live.LiveWatchesUsageCollector().getMetrics(project).joinToString()).append('\n')
    tab.session.stop()
    return sb.toString().trimEnd()
  }

  /** The run toolbar's debug target chooser and its menu over the project's debug targets, as the toolbar updates and opens it. */
  private fun debugTargetsMenu(args: Array<String>): String {
    require(args.isNotEmpty()) { "usage: TARGETS.xml [--config NAME[:TARGET_ID,...]] [--choose TARGET_NAME ...]" }
    val providers = debugTargetsProviders()
    val root = JDOMUtil.load(File(args[0]).toPath())
    val elements = listOf(root) + root.getDescendants(org.jdom.filter.ElementFilter()).asSequence().map { it as Element }
    val project = ServiceProject(File(args[0]).absoluteFile.parentFile)
    project.getService(com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetService::class.java)
      .debugTargetsParameters += elements.mapNotNull { e -> providers.firstNotNullOfOrNull { it.readEntity(e) } }
    val choices = ArrayList<String>()
    var i = 1
    while (i < args.size) {
      when (args[i]) {
        "--config" -> {
          val (name, ids) = args[++i].split(':', limit = 2).let { it[0] to it.getOrNull(1)?.split(',') }
          val configuration = if (ids == null) object : com.intellij.execution.configurations.RunConfiguration(project, null, name) {}
          else object : com.intellij.execution.configurations.RunConfiguration(project, null, name), com.intellij.execution.configurations.TargetAwareRunProfile {
            override fun canRunOn(target: com.intellij.execution.ExecutionTarget): Boolean = target.id in ids
          }
          val runManager = com.intellij.execution.RunManagerEx.getInstanceEx(project)
          runManager.addConfiguration(runManager.createConfiguration(configuration, null))
        }
        "--choose" -> { i++; while (i < args.size && !args[i].startsWith("--")) choices += args[i++]; continue }
        else -> throw IllegalArgumentException("unknown option ${args[i]}")
      }
      i++
    }
    val chooser = com.intellij.clion.embedded.execution.debugtargets.DebugTargetsComboboxAction()
    val group = com.intellij.clion.embedded.execution.debugtargets.DebugTargetsActionGroup(chooser)
    val context = SimpleDataContext.builder().add(AnActionEvent.PROJECT, project).build()
    val sb = StringBuilder()
    fun chooserState() {
      val event = AnActionEvent.createEvent(group, context)
      group.update(event)
      sb.append("chooser: ").append(if (event.presentation.isEnabledAndVisible) "'${event.presentation.text}'" else "hidden").append('\n')
    }
    chooserState()
    val items = group.getChildren(AnActionEvent.createEvent(group, context))
    sb.append("menu (").append(group.templatePresentation.description?.get()).append("):\n")
    for (item in items) {
      val event = AnActionEvent.createEvent(item, context)
      item.update(event)
      when (item) {
        is com.intellij.openapi.actionSystem.Separator -> sb.append(if (item.templateText == null) "  ---" else "  --- ${item.templateText} ---")
        else -> sb.append("    ").append(item.templateText).append(if (event.presentation.isEnabled) "" else " (disabled)")
      }
      sb.append('\n')
    }
    for (name in choices) {
      val item = items.firstOrNull { it is com.intellij.clion.embedded.execution.debugtargets.DebugTargetsComboboxAction.DebugTargetAction && it.templateText == name }
                 ?: throw IllegalArgumentException("no menu item '$name'")
      val event = AnActionEvent.createEvent(item, context)
      item.update(event)
      if (event.presentation.isEnabled) item.actionPerformed(event)
      sb.append("choose ").append(name).append(if (event.presentation.isEnabled) "" else " (disabled: not chosen)").append(": active target ")
        .append(com.intellij.execution.ExecutionTargetManager.getActiveTarget(project)?.id ?: "none").append('\n')
      chooserState()
    }
    return sb.toString().trimEnd()
  }

  /** The project's debug targets loaded from a file; Show in Services updated and run in a context naming each target id. */
  private fun debugTargetService(args: Array<String>): String {
    require(args.size >= 2) { "usage: TARGETS.xml UNIQUE_ID ..." }
    registerActions()
    val providers = debugTargetsProviders()
    val root = JDOMUtil.load(File(args[0]).toPath())
    val elements = listOf(root) + root.getDescendants(org.jdom.filter.ElementFilter()).asSequence().map { it as Element }
    val project = ServiceProject(File(args[0]).absoluteFile.parentFile)
    val service = project.getService(com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.DebugTargetService::class.java)
    service.debugTargetsParameters += elements.mapNotNull { e -> providers.firstNotNullOfOrNull { it.readEntity(e) } }
    val action = ActionManager.getInstance().getAction("intellij.clion.embedded.debug.target.show.service")
    val views = com.intellij.execution.services.ServiceViewManager.getInstance(project)
    val sb = StringBuilder("debug targets: ").append(service.debugTargetsParameters.joinToString { "${it.name} (${it.uniqueID})" }).append('\n')
    // the debugger's group of debug target actions, shown where the data context names a target
    val group = ActionManager.getInstance().getAction("intellij.clion.embedded.debug.target.actions")
    for (id in args.drop(1)) {
      val builder = SimpleDataContext.builder().add(AnActionEvent.PROJECT, project)
      if (id != "-") builder.add(com.intellij.clion.embedded.execution.debugtargets.DEBUG_TARGET_ID, id)
      val context = builder.build()
      val groupEvent = AnActionEvent.createEvent(group, context)
      group.update(groupEvent)
      sb.append(id).append(": debug target actions ").append(if (groupEvent.presentation.isEnabledAndVisible) "shown" else "hidden")
      if (!groupEvent.presentation.isEnabledAndVisible) { sb.append('\n'); continue }
      val event = AnActionEvent.createEvent(action, context)
      action.update(event)
      sb.append(", Show in Services ").append(if (event.presentation.isEnabledAndVisible) "shown" else "hidden")
      if (event.presentation.isEnabledAndVisible) {
        action.actionPerformed(event)
        val (selected, contributor) = views.selected.last()
        sb.append(", selects '").append((selected as DebugTargetParameters).name).append("' in ").append(contributor.simpleName)
      }
      sb.append('\n')
    }
    return sb.toString().trimEnd()
  }

  /** The editor of a stored debug target, as the Debug Servers settings page shows it: fields typed into, then applied. */
  private fun debugTargetEditor(args: Array<String>): String {
    require(args.isNotEmpty()) { "usage: TARGETS.xml [--export] [LABEL=VALUE ...]" }
    val providers = debugTargetsProviders()
    val root = JDOMUtil.load(File(args[0]).toPath())
    val elements = listOf(root) + root.getDescendants(org.jdom.filter.ElementFilter()).asSequence().map { it as Element }
    val read = elements.firstNotNullOfOrNull { e -> providers.firstNotNullOfOrNull { it.readEntity(e) } }
                 ?: return "no debug target in ${args[0]}"
    val project = ServiceProject(File(args[0]).absoluteFile.parentFile)
    // --export: the generic target the settings' export makes of it, whose editor the settings then show
    val target = if ("--export" !in args) read
                 else (read as? ExportableToGenericDebugTarget)?.exportToGenericDebugTargetParameters(project) ?: return "${read.name} cannot be exported to a generic target"
    val disposable = com.intellij.openapi.util.Disposer.newDisposable()
    val editor = target.createEditor(com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets.NamedDebugTargetConfigurable(project, disposable), false)
    val component = editor.component
    javax.swing.SwingUtilities.invokeAndWait {}
    // each input with the text that names it: a check box's own text, else the label next to it in its row
    val inputs = LinkedHashMap<String, javax.swing.JComponent>()
    fun collect(c: java.awt.Container) {
      val children = c.components.toList()
      for ((i, child) in children.withIndex()) {
        when (child) {
          is javax.swing.JCheckBox, is javax.swing.JRadioButton -> inputs.getOrPut((child as javax.swing.AbstractButton).text.ifEmpty {
            children.filterIsInstance<javax.swing.JLabel>().firstOrNull { it.labelFor === child }?.text ?: "" }) { child }
          is javax.swing.JEditorPane -> {}  // a comment
          is javax.swing.text.JTextComponent, is javax.swing.JComboBox<*>, is com.intellij.openapi.ui.TextFieldWithBrowseButton,
          is com.intellij.ui.components.TextFieldWithHistoryWithBrowseButton -> {
            val label = children.filterIsInstance<javax.swing.JLabel>().firstOrNull { it.labelFor === child }?.text
            inputs.getOrPut(label ?: "field ${inputs.size + 1}") { child as javax.swing.JComponent }
          }
          is java.awt.Container -> collect(child)
        }
      }
    }
    fun value(c: javax.swing.JComponent): String = when (c) {
      is javax.swing.AbstractButton -> c.isSelected.toString()
      is javax.swing.text.JTextComponent -> c.text
      is com.intellij.ui.components.TextFieldWithHistoryWithBrowseButton -> c.text
      is com.intellij.openapi.ui.TextFieldWithBrowseButton -> c.text
      is javax.swing.JComboBox<*> -> c.selectedItem.toString()
      else -> "?"
    }
    val sb = StringBuilder("${target.groupName} target '${target.name}'\n")
    val tabs = all(component).filterIsInstance<javax.swing.JTabbedPane>().firstOrNull()
    collect(component)
    if (tabs != null) {
      val byTab = (0 until tabs.tabCount).associate { tabs.getTitleAt(it) to all(tabs.getComponentAt(it) as java.awt.Container).toSet() }
      for ((title, members) in byTab) {
        sb.append(title).append(":\n")
        inputs.filterValues { it in members }.forEach { (label, c) -> sb.append("  ").append(label).append(' ').append(value(c)).append('\n') }
      }
    } else {
      inputs.forEach { (label, c) -> sb.append("  ").append(label).append(' ').append(value(c)).append('\n') }
    }
    for (arg in args.drop(1).filter { it != "--export" }) {
      val (label, text) = arg.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
      val input = inputs[label] ?: throw IllegalArgumentException("no field '$label' (fields: ${inputs.keys.joinToString()})")
      javax.swing.SwingUtilities.invokeAndWait {
        when (input) {
          is javax.swing.AbstractButton -> input.isSelected = text.toBoolean()
          is javax.swing.text.JTextComponent -> input.text = text
          is com.intellij.ui.components.TextFieldWithHistoryWithBrowseButton -> input.text = text
          is com.intellij.openapi.ui.TextFieldWithBrowseButton -> input.text = text
          is com.intellij.ui.TextFieldWithHistory -> input.text = text
          is javax.swing.JComboBox<*> -> input.selectedItem = (0 until input.itemCount).map { input.getItemAt(it) }.first { it.toString() == text }
        }
      }
    }
    sb.append("modified: ").append(editor.isModified()).append('\n')
    editor.validateEditorComponents().forEach { sb.append("problem: ").append(it).append('\n') }
    try {
      editor.apply()
      val base = target as DebugTargetParametersBase
      sb.append("applied: ").append(base.gdbServerExecutable).append(' ').append(base.gdbServerParameters).append('\n')
      sb.append(XMLOutputter(Format.getPrettyFormat()).outputString(target.writeExternal(Element("debug-targets"))))
    }
    catch (e: com.intellij.openapi.options.ConfigurationException) {
      sb.append("not applied: ").append(e.message)
    }
    com.intellij.openapi.util.Disposer.dispose(disposable)
    return sb.toString().trimEnd()
  }

  private fun all(c: java.awt.Container): List<java.awt.Component> =
    c.components.flatMap { listOf(it) + ((it as? java.awt.Container)?.let(::all) ?: emptyList()) }

  /** The new-project wizard's STM32CubeMX step, shown for a location, as a user sees it; with --launch the user presses Launch STM32CubeMX. */
  private fun cubeMxWizard(args: Array<String>): String {
    require(args.isNotEmpty()) { "usage: PROJECT_DIR [stm32CubeMXLocation|stm32CubeCLTLocation=PATH ...] [--launch]" }
    val state = EmbeddedSettingsState.getInstance()
    for (arg in args.drop(1).filter { it.contains('=') }) {
      val (name, value) = arg.split('=', limit = 2)
      when (name) {
        "stm32CubeMXLocation" -> state.stm32CubeMXLocation = value
        "stm32CubeCLTLocation" -> state.stm32CubeCLTLocation = value
        else -> throw IllegalArgumentException("unknown setting $name")
      }
    }
    val step = com.intellij.clion.embedded.stm32cubemx.CMakeSTM32CubeMXProjectSettingsStep<Any>(null, null)
    val panel = step.createPanel()!!
    step.myLocationField.text = File(args[0]).absolutePath
    fun all(c: java.awt.Container): List<java.awt.Component> = c.components.flatMap { listOf(it) + ((it as? java.awt.Container)?.let(::all) ?: emptyList()) }
    fun shown(c: java.awt.Component): Boolean = generateSequence(c) { it.parent }.takeWhile { it !== panel }.all { it.isVisible }
    fun settle() {
      repeat(8) { Thread.sleep(100); javax.swing.SwingUtilities.invokeAndWait {} }
    }
    val sb = StringBuilder()
    fun report() {
      val valid = step.checkValid()
      settle()
      sb.append("location: ").append(step.myLocationField.text).append(", valid: ").append(valid).append('\n')
      val labels = all(panel).filterIsInstance<javax.swing.JLabel>()
      for (tool in listOf("STM32CubeMX:", "STM32CubeCLT:")) {
        val row = labels.first { it.text == tool }.parent
        val status = all(row).filterIsInstance<javax.swing.JLabel>().filter { it.icon != null && shown(it) }
        sb.append("  ").append(tool).append(' ').append(status.joinToString { it.text + (it.toolTipText?.let { t -> " ($t)" } ?: "") }).append('\n')
      }
      val warning = labels.first { it.text.startsWith("No .") }
      if (shown(warning)) sb.append("  warning: ").append(warning.text).append('\n')
      val launch = all(panel).filterIsInstance<javax.swing.JButton>().first { it.text == EmbeddedBundleText.launch }
      sb.append("  ").append(launch.text).append(": ").append(if (launch.isEnabled) "enabled" else "disabled")
        .append(", ").append(step.myCreateButton.text).append('\n')
    }
    step.onPanelSelected()
    report()
    if ("--launch" in args) {
      val launch = all(panel).filterIsInstance<javax.swing.JButton>().first { it.text == EmbeddedBundleText.launch }
      javax.swing.SwingUtilities.invokeAndWait { launch.doClick() }
      var handler: com.intellij.execution.process.OSProcessHandler? = null
      repeat(50) { if (handler == null) { handler = step.getCubeMxProcessHandler(); if (handler == null) Thread.sleep(100) } }
      handler?.waitFor()
      repeat(50) { if (step.cubeMxRunning.get()) Thread.sleep(100) }
      sb.append("STM32CubeMX launched and ended\n")
      report()
    }
    com.intellij.openapi.util.Disposer.dispose(step)
    return sb.toString().trimEnd()
  }

  private object EmbeddedBundleText {
    val launch: String get() = com.intellij.clion.embedded.EmbeddedBundle.message("stm32cubemx.launch")
  }

  /** The settings page as the Settings dialog shows it: created from its plugin.xml registration, reset, shown, typed into, applied. */
  private fun embeddedSettingsPage(args: Array<String>): String {
    val root = Part008::class.java.getResourceAsStream("/META-INF/embedded-plugin.xml")!!.use { JDOMUtil.load(it) }
    val registration = root.getChildren("extensions").flatMap { (it as Element).getChildren("applicationConfigurable") }.first() as Element
    val configurable = Class.forName(registration.getAttributeValue("instance")).getDeclaredConstructor()
      .newInstance() as com.intellij.openapi.options.SearchableConfigurable
    val panel = configurable.createComponent() as com.intellij.openapi.ui.DialogPanel
    configurable.reset()
    val fields = LinkedHashMap<String, com.intellij.openapi.ui.TextFieldWithBrowseButton>()
    fun collect(c: java.awt.Container) {
      for (child in c.components) {
        if (child is com.intellij.openapi.ui.TextFieldWithBrowseButton) {
          val label = c.components.filterIsInstance<javax.swing.JLabel>().firstOrNull()?.text ?: "field ${fields.size + 1}"
          fields[label] = child
        }
        else if (child is java.awt.Container) collect(child)
      }
    }
    collect(panel)
    // the page's background work (tool detection, validation) runs while it is shown: let it settle
    fun settle(): List<com.intellij.openapi.ui.ValidationInfo> {
      var last: List<String>? = null
      repeat(20) {
        javax.swing.SwingUtilities.invokeAndWait {}
        val now = panel.validateAll()
        Thread.sleep(100)
        javax.swing.SwingUtilities.invokeAndWait {}
        if (panel.validateAll().map { it.toString() } == now.map { it.toString() } && now.map { it.toString() } == last) return now
        last = now.map { it.toString() }
      }
      return panel.validateAll()
    }
    val sb = StringBuilder("${configurable.displayName} (${configurable.id})\n")
    fun report(problems: List<com.intellij.openapi.ui.ValidationInfo>) {
      for ((label, field) in fields) {
        sb.append("  ").append(label).append(' ').append(field.text.ifEmpty { "(empty)" }).append('\n')
        problems.filter { it.component === field.textField || it.component === field }.forEach { sb.append("    ").append(it).append('\n') }
      }
    }
    report(settle())
    val names = mapOf("openOcdLocation" to 0, "stm32CubeMXLocation" to 1, "stm32CubeCLTLocation" to 2)
    val typed = args.filter { it != "--apply" }
    if (typed.isNotEmpty()) {
      for (arg in typed) {
        val (name, value) = arg.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val index = names[name] ?: throw IllegalArgumentException("unknown setting $name (${names.keys.joinToString()})")
        fields.values.elementAt(index).text = value
      }
      sb.append("after typing:\n")
      report(settle())
    }
    sb.append("modified: ").append(configurable.isModified).append('\n')
    if ("--apply" in args) {
      try {
        configurable.apply()
        val state = EmbeddedSettingsState.getInstance()
        sb.append("applied: openOcdLocation=").append(state.openOcdLocation).append(", stm32CubeMXLocation=").append(state.stm32CubeMXLocation)
          .append(", stm32CubeCLTLocation=").append(state.stm32CubeCLTLocation).append('\n')
      }
      catch (e: com.intellij.openapi.options.ConfigurationException) {
        sb.append("not applied: ").append(e.message).append('\n')
      }
    }
    configurable.disposeUIResources()
    return sb.toString().trimEnd()
  }

  /** The debug target providers as plugin.xml registers them. */
  private fun debugTargetsProviders(): List<DebugTargetsProvider> {
    val root = Part008::class.java.getResourceAsStream("/META-INF/embedded-plugin.xml")!!.use { JDOMUtil.load(it) }
    return root.getChildren("extensions").flatMap { (it as Element).getChildren("debugTargetsProvider") }
      .map { Class.forName((it as Element).getAttributeValue("implementation")).getDeclaredConstructor().newInstance() as DebugTargetsProvider }
  }

  /** Reads the debug targets stored in a file, as the Debug Servers settings load them, and shows what each runs. */
  private fun debugTarget(args: Array<String>): String {
    require(args.isNotEmpty()) { "usage: TARGETS.xml [--exit CODE ...] [--clone NAME] [--export] [--save]" }
    val exitCodes = ArrayList<Int>()
    var cloneName: String? = null
    var export = false
    var save = false
    var i = 1
    while (i < args.size) {
      when (args[i]) {
        "--exit" -> { i++; while (i < args.size && !args[i].startsWith("--")) exitCodes += args[i++].toInt(); continue }
        "--clone" -> cloneName = args[++i]
        "--export" -> export = true
        "--save" -> save = true
        else -> throw IllegalArgumentException("unknown option ${args[i]}")
      }
      i++
    }
    val providers = debugTargetsProviders()
    val root = JDOMUtil.load(File(args[0]).toPath())
    val elements = listOf(root) + root.getDescendants(org.jdom.filter.ElementFilter()).asSequence().map { it as Element }
    val targets = elements.mapNotNull { e -> providers.firstNotNullOfOrNull { it.readEntity(e) } }
    if (targets.isEmpty()) return "no debug target in ${args[0]} (providers: ${providers.joinToString { it.title }})"
    val project = ServiceProject(File(args[0]).absoluteFile.parentFile)
    val xml = XMLOutputter(Format.getPrettyFormat())
    val sb = StringBuilder()
    for (target in targets) {
      sb.append(describeDebugTarget(target, project)).append('\n')
      for (code in exitCodes) {
        sb.append("exit ").append(code).append(": ").append(target.getProcessTerminatedMessage(code)).append('\n')
        target.getProcessTerminatedHint(code)?.let { sb.append("  hint: ").append(it).append('\n') }
      }
      if (cloneName != null) {
        val clone = target.javaClass.getMethod("clone", String::class.java, String::class.java)
          .invoke(target, cloneName, java.util.UUID.nameUUIDFromBytes(cloneName.toByteArray()).toString()) as DebugTargetParameters
        sb.append("clone:\n").append(describeDebugTarget(clone, project).prependIndent("  ")).append('\n')
      }
      if (export && target is ExportableToGenericDebugTarget) {
        val generic = target.exportToGenericDebugTargetParameters(project)
        sb.append("exported to generic:\n").append(describeDebugTarget(generic, project).prependIndent("  ")).append('\n')
        if (save) sb.append(xml.outputString(generic.writeExternal(Element("debug-targets")).parentElement)).append('\n')
      }
      if (save) sb.append(xml.outputString(target.writeExternal(Element("debug-targets")).parentElement)).append('\n')
    }
    return sb.toString().trimEnd()
  }

  private fun describeDebugTarget(target: DebugTargetParameters, project: Project): String {
    val sb = StringBuilder()
    sb.append(target.groupName).append(" target '").append(target.name).append("' (").append(target.uniqueID).append(")\n")
    if (target is DebugTargetParametersBase) {
      val run = target.buildGdbServerRunParameters(project) as DebugTargetParametersBase.DebugTargetRunParameters
      sb.append("gdb server: ").append(run.executablePath.ifEmpty { "(no executable)" }).append(' ').append(run.getProgramParameters()).append('\n')
      sb.append("  working dir: ").append(run.getWorkingDirectory().ifEmpty { "(none)" })
        .append(", pass parent envs: ").append(run.isPassParentEnvs()).append(", envs: ").append(run.getEnvs()).append('\n')
      sb.append("gdb: target ").append(if (target.gdbConnectionExtendedMode) "extended-remote " else "remote ").append(target.getGdbRemoteString())
        .append(if (target.gdbUseConnectionCustomScript) " (custom script: ${target.gdbCustomConnectionScript})" else "")
        .append(", debugger: ").append(target.debuggerData.kind).append('\n')
      sb.append("reset: ").append(target.getResetCommand()).append(" (before download: ").append(target.isResetBeforeLoad)
        .append(", after: ").append(target.isResetAfterLoad).append(")\n")
      sb.append("download: ").append(target.downloadType).append(", warmup: ").append(target.warmupMs).append(" ms\n")
      sb.append("console: ").append(target.getConsoleType()).append(if (target.isConsoleEnabled()) " on port ${target.getConsolePort()}" else " off")
        .append(", live watches: ").append(if (target.isLiveWatchesEnabled) "on" else "off").append('\n')
    }
    val configuration = object : com.intellij.execution.configurations.RunConfiguration(project, null, "app") {}
    for (id in listOf(ToolWindowId.RUN, ToolWindowId.DEBUG))
      target.getStartActionText(Executor(id), configuration)?.let { sb.append(id).append(": ").append(it).append('\n') }
    return sb.toString().trimEnd()
  }

  /** Opens the devices popup over the devices tree, then types into its search field and picks with Enter or a click, as a user would. */
  private fun devicesPopup(args: Array<String>): String {
    require(args.isNotEmpty()) { "usage: INITIAL_MCU [--type TEXT] [--enter|--enter-search|--click] VENDOR/GROUP/MCU[:DESCRIPTION] ..." }
    val rest = args.drop(1).toMutableList()
    val typed = rest.indexOf("--type").takeIf { it >= 0 }?.let { i -> rest[i + 1].also { rest.removeAt(i); rest.removeAt(i) } }
    val pick = rest.firstOrNull { it in setOf("--enter", "--enter-search", "--click") }?.also { rest.remove(it) }
    val builder = DevicesTreeBuilder()
    for (arg in rest) {
      val parts = arg.substringBefore(':').split('/')
      require(parts.size == 3) { "device: VENDOR/GROUP/MCU[:DESCRIPTION]" }
      builder.addNode(Device(parts[0], parts[1], parts[2], if (':' in arg) arg.substringAfter(':') else null))
    }
    val picked = ArrayList<Device?>()
    val popup = DevicesSelectionPopupFactory(ServiceProject(File(".")), builder.build()) { picked += it }.createPopup(args[0])
    fun <T> find(c: java.awt.Container, cls: Class<T>): T? {
      for (child in c.components) {
        if (cls.isInstance(child)) return cls.cast(child)
        if (child is java.awt.Container) find(child, cls)?.let { return it }
      }
      return null
    }
    val tree = find(popup.content, Tree::class.java)!!
    val search = find(popup.content, SearchTextField::class.java)!!
    val sb = StringBuilder(popup.title).append(" (").append(popup.size.width).append('x').append(popup.size.height).append(")\n")
    fun show() {
      sb.append("search: '").append(search.text).append("'\n")
      for (row in 0 until tree.rowCount) {
        val path = tree.getPathForRow(row)
        sb.append("  ".repeat(path.pathCount - 1)).append(path.lastPathComponent).append(if (tree.isRowSelected(row)) "  <selected>" else "").append('\n')
      }
      if (tree.rowCount == 0) sb.append("(").append(tree.emptyText.text).append(")\n")
    }
    show()
    if (typed != null) { search.text = typed; show() }
    if (pick != null) {
      val target: java.awt.Component = if (pick == "--enter-search") search.textEditor else tree
      if (pick == "--click") tree.mouseListeners.forEach { it.mouseClicked(java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, 1, 1, 1, false, java.awt.event.MouseEvent.BUTTON1)) }
      else target.keyListeners.forEach { it.keyPressed(java.awt.event.KeyEvent(target, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n')) }
      sb.append("picked: ").append(if (picked.isEmpty()) "nothing" else picked.joinToString { it?.mcuKey ?: "none" })
        .append(", popup ").append(if (popup.isDisposed) "closed" else "open").append('\n')
    }
    return sb.toString().trimEnd()
  }

  /** Registers the part's actions as its plugin.xml declares them. */
  fun registerActions() {
    val root = Part008::class.java.getResourceAsStream("/META-INF/embedded-plugin.xml")!!.use { JDOMUtil.load(it) }
    for (action in root.getChild("actions").children.map { it as Element }) {
      val id = action.getAttributeValue("id")
      if (ActionManager.getInstance().getAction(id) == null)
        ActionManager.getInstance().registerAction(id, Class.forName(action.getAttributeValue("class")).getDeclaredConstructor()
          .apply { isAccessible = true }.newInstance() as AnAction)
    }
  }

  /** A debug session of a target whose process offers the reset command; the Reset MCU action is updated and run in its context. */
  private fun mcuReset(args: Array<String>): String {
    require(args.isNotEmpty()) { "usage: RESET_COMMAND [PROGRAM] [--running]" }
    registerActions()
    val handler = object : ProcessHandler() {}
    val actions = ArrayList<AnAction>()
    McuResetAction.addResetMcuAction(actions, handler, args[0])
    val sb = StringBuilder("actions added: ").append(actions.map { it.javaClass.simpleName }.ifEmpty { listOf("none") }.joinToString()).append('\n')
    val driver = GDBDriver(null, null, null)
    args.drop(1).firstOrNull { !it.startsWith("--") }?.let { driver.setProgram(it) }
    if ("--running" in args) driver.state = com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver.TargetState.RUNNING
    val session = XDebugSession(null)
    session.debugProcess = CidrDebugProcess(driver, null, session, handler)
    val action = ActionManager.getInstance().getAction("intellij.clion.embedded.mcu.reset")
    val event = AnActionEvent.createEvent(action, SimpleDataContext.builder().add(XDebugSession.DATA_KEY, session).build())
    action.update(event)
    sb.append("Reset MCU ").append(if (event.presentation.isEnabled) "enabled" else "disabled").append('\n')
    if (event.presentation.isEnabled) action.actionPerformed(event)
    driver.consoleLog.forEach { sb.append(it).append('\n') }
    return sb.toString().trimEnd()
  }

  /** Runs every line of a build's output through the console filters the cl6x provider contributes, as a console would. */
  private fun cl6xFilter(args: Array<String>): String {
    require(args.size == 2) { "usage: PROJECT_DIR BUILD_OUTPUT.txt" }
    val project = ServiceProject(File(args[0]))
    val filters = Cl6xCompilerConsoleFilterProvider().getDefaultFilters(project)
    if (filters.isEmpty()) return "no cl6x console filter (registry cidr.compiler.support.cl6x is off)"
    val sb = StringBuilder()
    var offset = 0
    File(args[1]).readLines().forEachIndexed { index, line ->
      offset += line.length + 1
      for (filter in filters) {
        val result = filter!!.applyFilter(line + "\n", offset) ?: continue
        val link = result.firstHyperlinkInfo as Cl6xCompilerConsoleFilter.Cl6xHyperlinkInfo
        val start = result.highlightStartOffset - (offset - line.length - 1)
        val end = result.highlightEndOffset - (offset - line.length - 1)
        sb.append("output line ").append(index + 1).append(": '").append(line.substring(start, end)).append("' -> ")
          .append(link.file.path).append(':').append(link.line + 1).append(if (link.file.isFile) "" else " (no such file)").append('\n')
      }
    }
    return if (sb.isEmpty()) "no cl6x diagnostics" else sb.toString().trimEnd()
  }

  /** Loads the settings as the host's state store would (component of the @State name, its options), then saves them back. */
  private fun embeddedSettings(args: Array<String>): String {
    require(args.isNotEmpty()) { "usage: embedded-support.xml [NAME=VALUE ...]" }
    val state = EmbeddedSettingsState::class.java.getAnnotation(State::class.java)
    val file = File(args[0])
    val sb = StringBuilder("component ").append(state.name).append(" in ").append(state.storages[0].value)
      .append(" (").append(state.storages[0].roamingType).append("), shown as '")
      .append(state.presentableName.java.getDeclaredConstructor().newInstance().get()).append("'\n")
    val fields = EmbeddedSettingsState::class.java.fields.filter { it.type == String::class.java }
    val loaded = EmbeddedSettingsState()
    if (file.isFile) {
      val component = file.inputStream().use { JDOMUtil.load(it) }.let { root ->
        if (root.name == "component") root else root.getChildren("component").map { it as Element }.firstOrNull { it.getAttributeValue("name") == state.name }
      }
      component?.getChildren("option")?.map { it as Element }?.forEach { option ->
        fields.firstOrNull { it.name == option.getAttributeValue("name") }?.set(loaded, option.getAttributeValue("value") ?: "")
      }
    }
    val settings = EmbeddedSettingsState.getInstance()
    settings.loadState(loaded)
    for (field in fields) sb.append("  ").append(field.name).append(" = ").append(field.get(settings.state)).append('\n')
    for (arg in args.drop(1)) {
      val (name, value) = arg.split('=', limit = 2).also { require(it.size == 2) { "setting: NAME=VALUE" } }
      (fields.firstOrNull { it.name == name } ?: throw IllegalArgumentException("no setting $name")).set(settings, value)
    }
    sb.append(if (settings.state == loaded) "unchanged" else "modified").append('\n')
    // the host writes the options that differ from a new state's
    val defaults = EmbeddedSettingsState()
    val component = Element("component").setAttribute("name", state.name)
    for (field in fields) {
      if (field.get(settings.state) != field.get(defaults))
        component.addContent(Element("option").setAttribute("name", field.name).setAttribute("value", field.get(settings.state) as String))
    }
    val xml = XMLOutputter(Format.getPrettyFormat()).outputString(Element("application").addContent(component))
    if (args.size > 1) file.writeText(xml + "\n")
    return sb.append(xml).toString().trimEnd()
  }

  /** A project at a directory whose services are created on first request, each with the project. */
  private class ServiceProject(private val dir: File) : Project, ComponentManagerEx {
    private val services = HashMap<Class<*>, Any>()
    override fun getName(): String = dir.name
    override fun getBasePath(): String = dir.absolutePath
    override fun <T> getService(serviceClass: Class<T>): T =
      serviceClass.cast(services.getOrPut(serviceClass) {
        (runCatching { serviceClass.getConstructor(Project::class.java).newInstance(this) }.getOrNull() ?: serviceClass.getConstructor().newInstance()) as Any
      })
  }

  private fun cubeMxProfiles(args: Array<String>): String {
    require(args.isNotEmpty()) { "usage: PROJECT_DIR preset|manual:PROFILE_NAME[:BUILD_OPTIONS] ..." }
    // as plugin.xml registers it; then the CMake plugin's default initializer, which its plugin.xml orders last
    if (CMakeEnabledProfileInitializer.EP_NAME.extensionList.none { it is CMakeSTM32CubeMXEnabledProfileInitializer })
      CMakeEnabledProfileInitializer.EP_NAME.registerExtension(CMakeSTM32CubeMXEnabledProfileInitializer())
    if (CMakeEnabledProfileInitializer.EP_NAME.extensionList.none { it is com.jetbrains.cidr.cpp.cmake.presets.DefaultEnabledProfileInitializer })
      CMakeEnabledProfileInitializer.EP_NAME.registerExtension(com.jetbrains.cidr.cpp.cmake.presets.DefaultEnabledProfileInitializer())
    val project = ServiceProject(File(args[0]))
    runBlocking { Startup().execute(project) }
    val ioc = runBlocking { project.getServiceAsync(CubeMXManager::class.java) }.iocFile
    val sb = StringBuilder("CubeMX project file: ${ioc?.name ?: "none"}\n")
    for (arg in args.drop(1)) {
      val parts = arg.split(':', limit = 3)
      require(parts.size >= 2 && parts[0] in setOf("preset", "manual")) { "profile: preset|manual:NAME[:BUILD_OPTIONS]" }
      val profile = CMakeSettings.Profile(parts[1], parts.getOrNull(2), parts[0] == "preset", false)
      sb.append(parts[1]).append(": ").append(if (CMakeEnabledProfileInitializer.applyFirst(project, profile).enabled) "enabled" else "disabled").append('\n')
    }
    return sb.toString().trimEnd()
  }

  /** Drives the wizard's st-util page: its combo boxes take the given choices, apply writes them to the options. */
  private fun stutilArgs(args: Array<String>): String {
    require(args.isNotEmpty()) { "usage: PORT [SPEED_KHZ|AUTO] [DEFAULT|ATTACH|UNDER_RESET]" }
    val server = StUtilServer()
    val wizard = GdbServerWizard(server)
    val panel = server.getDialogPanel(wizard)
    val combos = ArrayList<ComboBox<*>>()
    fun collect(c: java.awt.Container) {
      for (child in c.components) { if (child is ComboBox<*>) combos += child else if (child is java.awt.Container) collect(child) }
    }
    collect(panel)
    val sb = StringBuilder(server.getDisplayName()).append(" page:\n")
    for (combo in combos) {
      val items = (0 until combo.itemCount).map { combo.getItemAt(it).toString() }
      sb.append("  ").append(items.joinToString("|")).append(" (selected ").append(combo.selectedItem).append(")\n")
    }
    for (choice in args.drop(1)) {
      val combo = combos.firstOrNull { c -> (0 until c.itemCount).any { c.getItemAt(it).toString() == choice } }
                  ?: throw IllegalArgumentException("no choice $choice on the page")
      combo.selectedItem = (0 until combo.itemCount).map { combo.getItemAt(it) }.first { it.toString() == choice }
    }
    panel.apply()
    return sb.append(server.getDefaultServerExecutableName()).append(' ')
      .append(server.generateConnectionString(wizard.options, args[0].toInt())).toString()
  }

  /** Parses the file the way the peripheral view loads it (the file's parse closure, off the UI thread). */
  fun parseSvd(file: File): List<SvdNodeBase<*>> = file.inputStream().use { stream ->
    runBlocking { SvdParserParseFileClosure2(file.nameWithoutExtension, stream, file.name).invoke(this) }
  }

  private class SvdArgs(args: Array<String>) {
    val file: File
    val values = LinkedHashMap<String, Long>()
    val peripherals = ArrayList<String>()

    init {
      require(args.isNotEmpty()) { "usage: FILE.svd [--set REGISTER=VALUE ...] [PERIPHERAL ...]" }
      file = File(args[0])
      var i = 1
      while (i < args.size) {
        if (args[i] == "--set" && i + 1 < args.size) {
          val (name, value) = args[i + 1].split("=", limit = 2)
          values[name] = SvdParser.parseLong(value)
          i += 2
        }
        else peripherals += args[i++]
      }
    }

    fun load(): List<SvdNodeBase<*>> {
      val nodes = parseSvd(file).filter { peripherals.isEmpty() || peripherals.any { p -> p.equals(it.name, true) } }
      // a value read from the target: "--set PERIPHERAL.REGISTER=VALUE" or "--set REGISTER=VALUE"
      for (node in nodes) registers(node).forEach { (path, reg) ->
        (values[path] ?: values[reg.name])?.let { reg.setValue(it) }
      }
      return nodes
    }
  }

  private fun registers(node: SvdNode<*>, prefix: String = ""): List<Pair<String, SvdRegister>> {
    val path = if (prefix.isEmpty()) node.name else "$prefix.${node.name}"
    return when (node) {
      is SvdRegister -> listOf(path to node)
      else -> node.children.flatMap { registers(it as SvdNode<*>, path) }
    }
  }

  /** The user, when the peripheral view asks: picks [file] in the chooser, and in the show/hide dialog leaves checked only the [shown] nodes (all when none). */
  private fun userPicksSvd(file: File, shown: List<String>) {
    fun nodeName(node: Any) = (node as SvdNode<*>).name
    com.intellij.openapi.fileChooser.FileChooser.setUser { com.intellij.openapi.vfs.VirtualFile(file.toPath()) }
    com.intellij.openapi.ui.DialogWrapper.setUser { dialog ->
      if (shown.isNotEmpty() && dialog is com.intellij.clion.embedded.debugger.peripheralview.SvdShowHideDialog) {
        val root = dialog.tree.model.root as com.intellij.ui.CheckedTreeNode
        dialog.tree.setNodeState(root, false)
        fun check(node: com.intellij.ui.CheckedTreeNode, path: String) {
          for (i in 0 until node.childCount) {
            val child = node.getChildAt(i) as com.intellij.ui.CheckedTreeNode
            val childPath = if (child.userObject is com.intellij.clion.embedded.debugger.peripheralview.SvdFile) "" else if (path.isEmpty()) nodeName(child.userObject) else "$path.${nodeName(child.userObject)}"
            if (childPath.isNotEmpty() && shown.any { it.equals(childPath, true) }) dialog.tree.setNodeState(child, true) else check(child, childPath)
          }
        }
        check(root, "")
      }
      true
    }
  }

  /** Drives the peripheral view as a user would: Configure, pick the file, check nodes, OK; then edit values and copy one. */
  private fun svdPanel(args: Array<String>): String {
    require(args.isNotEmpty()) { "usage: FILE.svd [IMAGE.bin BASE_ADDRESS] [--show NODE ...] [--write NODE=TEXT ...] [--copy NODE]" }
    val rest = args.drop(1).toMutableList()
    fun options(name: String): List<String> {
      val result = ArrayList<String>()
      while (true) { val i = rest.indexOf(name).takeIf { it >= 0 } ?: break; result += rest[i + 1]; rest.removeAt(i); rest.removeAt(i) }
      return result
    }
    val shown = options("--show")
    val writes = options("--write")
    val copy = options("--copy").lastOrNull()
    val driver = if (rest.size >= 2) MemoryImageDriver(File(rest[0]).readBytes(), SvdParser.parseLong(rest[1])) else DebuggerDriver()
    val process = CidrDebugProcess(driver, null, XDebugSession(null))
    userPicksSvd(File(args[0]), shown)
    val sb = StringBuilder()
    val panel = runBlocking {
      val panel = com.intellij.clion.embedded.debugger.peripheralview.SvdPanel(process, this)
      val configure = panel.actions.first()
      sb.append("toolbar: ").append(panel.actions.joinToString { it.templateText ?: "" }).append('\n')
      configure.actionPerformed(AnActionEvent.createEvent(configure, DataContext.EMPTY_CONTEXT))
      panel
    }
    val table = panel.treeTable
    fun showTable() {
      javax.swing.SwingUtilities.invokeAndWait {
        var row = 0
        while (row < table.tree.rowCount) table.tree.expandRow(row++)
        sb.append(com.intellij.clion.embedded.debugger.peripheralview.SvdTreeTable.COLUMNS.joinToString(" | ")).append('\n')
        for (r in 0 until table.tree.rowCount) {
          val path = table.tree.getPathForRow(r)
          sb.append("  ".repeat(path.pathCount - 2)).append(table.columnValues(path.lastPathComponent as SvdNode<*>).filter { it.isNotEmpty() }.joinToString(" | ")).append('\n')
        }
      }
    }
    fun find(name: String): SvdNode<*>? {
      fun walk(node: SvdNode<*>, path: String): SvdNode<*>? {
        for (child in table.shownChildren(node)) {
          val childPath = if (child is com.intellij.clion.embedded.debugger.peripheralview.SvdFile) "" else if (path.isEmpty()) child.name else "$path.${child.name}"
          if (childPath.equals(name, true)) return child
          walk(child, childPath)?.let { return it }
        }
        return null
      }
      return walk(table.root, "")
    }
    showTable()
    for (write in writes) {
      val (name, text) = write.split("=", limit = 2)
      val node = find(name) as? com.intellij.clion.embedded.debugger.peripheralview.SvdValue<*> ?: throw IllegalArgumentException("no register or field $name shown")
      val editor = com.intellij.clion.embedded.debugger.peripheralview.SvdValueCellEditor(table, process)
      editor.edit(node)
      editor.textField.text = text
      val accepted = editor.stopCellEditing()
      javax.swing.SwingUtilities.invokeAndWait {}
      val register = node as? SvdRegister ?: (node as SvdField).parent
      sb.append("write ").append(name).append(" = ").append(text).append(": ")
        .append(if (!accepted) "rejected" else if (register.isError || register.value == null) "failed: ${register.displayValue}" else "written, now ${node.displayValue}").append('\n')
    }
    if (writes.isNotEmpty()) { table.refreshValues(); showTable() }
    if (copy != null) {
      val node = find(copy) ?: throw IllegalArgumentException("no node $copy shown")
      javax.swing.SwingUtilities.invokeAndWait {
        val path = ArrayList<Any>()
        fun pathTo(parent: SvdNode<*>): Boolean {
          if (parent === node) { path += parent; return true }
          for (child in table.shownChildren(parent)) if (pathTo(child)) { path.add(0, parent); return true }
          return false
        }
        pathTo(table.root)
        table.tree.selectionPath = javax.swing.tree.TreePath(path.toTypedArray())
        (table.tree.componentPopupMenu.getComponent(0) as javax.swing.JMenuItem).doClick()
      }
      sb.append("copied: ").append(CopyPasteManager.getInstance().contentsText ?: "(nothing)").append('\n')
    }
    com.intellij.internal.statistic.eventLog.events.EventId.getLogged().forEach { sb.append("usage: ").append(it).append('\n') }
    return sb.toString().trimEnd()
  }

  /** A gdb that hands in the values it prints for expressions (from the file) and its threads. */
  private class ValuesBridge(private val values: Map<String, String>, private val threads: List<com.jetbrains.cidr.execution.debugger.backend.LLThread>) :
    GDBDriver.Bridge {
    override fun evaluate(expression: String): String =
      values[expression.replace(" ", "")] ?: throw ExecutionException("No symbol in current context: $expression")
    override fun getThreads() = threads
  }

  private fun rtosTasks(args: Array<String>): String {
    require(args.isNotEmpty()) { "usage: VALUES.txt [--thread ID:LWP[:NAME] ...] [--stop THREAD_ID]" }
    val values = File(args[0]).readLines().filter { '=' in it && !it.startsWith("#") }
      .associate { it.substringBefore(" = ").replace(" ", "") to it.substringAfter(" = ").trim() }
    val threads = ArrayList<com.jetbrains.cidr.execution.debugger.backend.LLThread>()
    var stop: String? = null
    var i = 1
    while (i < args.size) {
      when (args[i]) {
        "--thread" -> { val p = args[i + 1].split(':'); threads += com.jetbrains.cidr.execution.debugger.backend.LLThread(p[0].toLong(), "${p[1]} (LWP)", p.getOrNull(2) ?: "", "stopped") }
        "--stop" -> stop = args[i + 1]
      }
      i += 2
    }
    val bridge = ValuesBridge(values, threads)
    val driver = GDBDriver(null, null, null)
    val port = com.intellij.clion.embedded.execution.rtos.freertos.FreeRtosPosixPort()
    val sb = StringBuilder()
    for (thread in port.getThreads(bridge, driver)) {
      sb.append("#").append(thread.id).append(' ')
      if (thread is com.intellij.clion.embedded.execution.rtos.RtosLLThread) sb.append("task ").append(thread.taskId).append(" '").append(thread.name).append("' ").append(thread.state).append(" stack top 0x%X".format(thread.stackTop))
      else sb.append(thread.name).append(" (no task)")
      sb.append('\n')
    }
    if (stop != null) {
      val place = port.doReadStopPlaceAsync(bridge, driver, com.jetbrains.cidr.execution.debugger.backend.gdb.GDBTuple(mapOf("thread-id" to stop))).get()
      sb.append("stopped: #").append(place.thread.id).append(' ').append(place.thread.name).append(" [").append(place.thread.state).append("]\n")
    }
    return sb.toString().trimEnd()
  }

  private fun svdView(args: Array<String>): String = describe(SvdArgs(args).load())

  /** The target's memory, as a memory image file loaded at [base]; reads outside it fail as on a target. */
  private class MemoryImageDriver(private val image: ByteArray, private val base: Long) : DebuggerDriver() {
    override fun dumpMemory(range: AddressRange): List<LLMemoryHunk> {
      val from = range.start.unsignedLongValue - base
      val to = range.endInclusive.unsignedLongValue - base
      if (from < 0 || to >= image.size) throw ExecutionException("Cannot access memory at address ${range.start.toStringNoZeroPad()}")
      return listOf(LLMemoryHunk(range, image.copyOfRange(from.toInt(), to.toInt() + 1)))
    }

    override fun writeMemory(address: com.jetbrains.cidr.execution.debugger.memory.Address, bytes: ByteArray) {
      val from = address.unsignedLongValue - base
      if (from < 0 || from + bytes.size > image.size) throw ExecutionException("Cannot access memory at address ${address.toStringNoZeroPad()}")
      bytes.copyInto(image, from.toInt())
    }
  }

  private fun svdRead(args: Array<String>): String {
    require(args.size >= 3) { "usage: FILE.svd IMAGE.bin BASE_ADDRESS [PERIPHERAL ...]" }
    val nodes = SvdArgs(arrayOf(args[0]) + args.drop(3)).load()
    val process = CidrDebugProcess(MemoryImageDriver(File(args[1]).readBytes(), SvdParser.parseLong(args[2])))
    var updates = 0
    val coalescer = SvdAddressCoalescer.create(nodes.flatMap { registers(it) }.map { it.second })
    coalescer.updateValues(process) { updates++ }
    return describe(nodes) + "\n$updates view updates"
  }

  private fun describe(nodes: List<SvdNodeBase<*>>): String {
    val sb = StringBuilder()
    fun print(node: SvdNode<*>, indent: String) {
      when (node) {
        is SvdPeripheral -> sb.append("$indent${node.name} @ 0x%08X".format(node.baseAddress))
        is SvdCluster -> sb.append("$indent${node.name} (cluster) @ 0x%08X".format(node.baseAddress))
        is SvdRegister -> sb.append("$indent${node.name} ${node.address} ${node.bitSize}-bit ${node.access}" +
                                    " reset=${node.format.format(node.resetValue, node.bitSize)}" +
                                    (if (node is SvdRegisterBigEndian) " big-endian" else "") +
                                    (if (node.value != null) " value=${node.displayValue}" else if (node.isError) " error: ${node.displayValue}" else ""))
        is SvdField -> sb.append("$indent${node.name} ${node.bitRange} ${node.access}" +
                                 (if (node.value != null) " = ${node.displayValue}" else ""))
        else -> sb.append("$indent${node.name}")
      }
      if (node.description.isNotEmpty()) sb.append("  -- ").append(node.description)
      sb.append('\n')
      for (child in node.children) print(child as SvdNode<*>, "$indent  ")
    }
    nodes.forEach { print(it, "") }
    sb.append("${nodes.size} peripherals")
    return sb.toString()
  }

  /**
   * The peripheral view of a debug session whose tab layout is restored (the panel then configures: the SVD file picked,
   * the PERIPHERALs left checked), its values read from a memory image; the CSV through the panel's own Export CSV to
   * Clipboard action, or Open as CSV in Editor over the same export.
   */
  private fun svdCsv(args: Array<String>): String {
    require(args.isNotEmpty()) { "usage: FILE.svd [--read IMAGE.bin BASE_ADDRESS] [--open RUN_NAME] [PERIPHERAL ...]" }
    val rest = args.drop(1).toMutableList()
    val runName = rest.indexOf("--open").takeIf { it >= 0 }?.let { i -> rest.removeAt(i); rest.removeAt(i) }
    val driver = rest.indexOf("--read").takeIf { it >= 0 }?.let { i ->
      rest.removeAt(i); MemoryImageDriver(File(rest.removeAt(i)).readBytes(), SvdParser.parseLong(rest.removeAt(i)))
    } ?: DebuggerDriver()
    val session = XDebugSession(if (runName.isNullOrEmpty()) null else object : RunProfile { override fun getName() = runName })
    val process = CidrDebugProcess(driver, null, session)
    userPicksSvd(File(args[0]), rest)
    val panel = runBlocking {
      com.intellij.clion.embedded.debugger.peripheralview.SvdPanel(process, this).also { it.notifyStateRestored() }
    }
    javax.swing.SwingUtilities.invokeAndWait {}
    if (runName != null) {
      val action = OpenAsCsvInEditorAction(process, File(args[0]).nameWithoutExtension, panel.treeTable::exportCsv)
      OpenFileDescriptor.OPENED.clear()
      action.actionPerformed(AnActionEvent.createEvent(action, DataContext.EMPTY_CONTEXT))
      val opened = OpenFileDescriptor.OPENED.singleOrNull() ?: return "(nothing opened)"
      return "opened ${opened.path}\n" + opened.toNioPath().toFile().readText().trimEnd()
    }
    val action = panel.actions.filterIsInstance<ExportCsvToClipboardAction>().single()
    action.actionPerformed(AnActionEvent.createEvent(action, DataContext.EMPTY_CONTEXT))
    return CopyPasteManager.getInstance().contentsText?.trimEnd() ?: "(clipboard empty)"
  }

  private fun iarSwitches(args: Array<String>): String {
    require(args.isNotEmpty()) { "usage: CPP_SWITCH SETTING ..." }
    val switches = CidrSwitchBuilder()
    val builder = IarSwitchBuilder(switches, args[0])
    for (arg in args.drop(1)) {
      val key = arg.substringBefore('=')
      val value = arg.substringAfter('=', "")
      when (key) {
        "lang" -> builder.withLanguageKind(OCLanguageKind.valueOf(value.uppercase()))
        "include" -> builder.withIncludePath(value)
        "system-include" -> builder.withSystemIncludePath(value)
        "quote-include" -> builder.withQuoteIncludePath(value)
        "framework" -> builder.withFrameworkSearchPath(value)
        "macro" -> if ('=' in value) builder.withMacro(value.substringBefore('='), value.substringAfter('=')) else builder.withMacro(value, null)
        "undef" -> builder.withUndefMacro(value)
        "preinclude" -> builder.withForceInclude(value)
        "debug" -> builder.withDebugInfo(value.toInt())
        "opt" -> builder.withOptimizationLevel(value.toInt())
        "no-opt" -> builder.withDisableOptimization()
        "no-stdinc" -> builder.withNoStdInc()
        "std" -> builder.withLanguageStandard(OCLanguageStandard.valueOf(value.uppercase()))
        "syntax-only" -> builder.withSyntaxOnly()
        "exe" -> builder.withExecutable(value)
        "response" -> builder.withResponseFile(value)
        "obj" -> builder.withObjectFile(value)
        else -> throw IllegalArgumentException("unknown setting $key")
      }
    }
    return switches.args.joinToString("\n")
  }

  private fun devicesTree(args: Array<String>): String {
    val builder = DevicesTreeBuilder()
    for (arg in args) {
      val parts = arg.substringBefore(':').split('/')
      require(parts.size == 3) { "usage: VENDOR/GROUP/MCU[:DESCRIPTION]" }
      builder.addNode(Device(parts[0], parts[1], parts[2], if (':' in arg) arg.substringAfter(':') else null))
    }
    val sb = StringBuilder()
    fun print(node: DevicesTreeNode, depth: Int) {
      val data = node.userObject
      if (depth > 0) {
        sb.append("  ".repeat(depth - 1)).append(data.pathElementId)
        if (data is DevicesTreeNodeData.DeviceData) sb.append("  [").append(data.searchText).append(']')
        sb.append('\n')
      }
      for (i in 0 until node.childCount) print(node.getChildAt(i) as DevicesTreeNode, depth + 1)
    }
    print(builder.build(), 0)
    return sb.toString().trimEnd()
  }
}
