/*
 * Builds the live watches tab for an embedded debug session and keeps its values refreshed.
 * addLiveContent puts a LiveWatchesTreeTable, its vertical toolbar and a hidden overlap banner
 * into a runner tab that cannot be closed, and stores the table in the tab's user data so the
 * companion lookups can find it again. The table's root holds one LiveWatchesItem per expression
 * persisted in LiveWatchesService. A fixed-delay job held in schedule calls updateValues, which
 * appends a timestamped HistoryElement and asks each top-level item to sample. samplingOverlap and
 * hideSamplingOverlapBanner share a counter and a flag that drive the banner.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.execution.ui.RunnerLayoutUi
import com.intellij.execution.ui.layout.PlaceInGrid
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.util.Disposer
import com.intellij.ui.components.panels.Wrapper
import com.intellij.ui.dsl.builder.Align
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.panel
import com.intellij.clion.embedded.debugger.peripheralview.Format
import com.intellij.clion.embedded.debugger.peripheralview.SvdRegister
import com.intellij.clion.embedded.debugger.peripheralview.SvdRegisterBigEndian
import com.intellij.concurrency.JobScheduler
import com.intellij.icons.AllIcons
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.application.EDT
import com.intellij.openapi.components.service
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.ide.CopyPasteManager
import com.intellij.openapi.progress.currentThreadCoroutineScope
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.registry.Registry
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.ui.JBColor
import com.intellij.ui.SimpleTextAttributes
import com.intellij.ui.TableCellState
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLabel
import com.intellij.ui.components.JBPanel
import com.intellij.ui.content.Content
import com.intellij.ui.treeStructure.treetable.ListTreeTableModelOnColumns
import com.intellij.ui.treeStructure.treetable.TreeTable
import com.intellij.util.ui.JBUI
import com.intellij.xdebugger.impl.ui.XDebuggerUIConstants
import com.jetbrains.cidr.execution.debugger.getCidrCoroutineScope
import com.opencsv.CSVWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.awt.Component
import java.awt.FlowLayout
import java.awt.Font
import java.awt.datatransfer.StringSelection
import java.io.StringWriter
import java.util.Deque
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import javax.swing.JComponent
import javax.swing.JTable
import javax.swing.table.DefaultTableCellRenderer

/**
 * Number of overlap reports tolerated before the banner shows: the 101st call to samplingOverlap
 * trips it and resets the count.
 */
private const val SAMPLING_OVERLAP_THRESHOLD: Int = 100

internal fun addLiveContent(ui: RunnerLayoutUi, session: LiveWatchesDebugSession) {
  val treeTable = LiveWatchesTreeTable(session)
  Disposer.register(session.debugProcess.uiDisposable, treeTable)
  val toolbar = ActionManager.getInstance().createActionToolbar("toolbar", treeTable.toolbarActions, false)
  toolbar.targetComponent = treeTable
  val panel = panel {
    row {
      cell(Wrapper(toolbar.component)).align(AlignY.TOP)
      scrollCell(treeTable).align(Align.FILL)
    }.resizableRow()
    row { cell(treeTable.samplingOverlapPanel).align(AlignX.FILL) }
  }
  // The id must equal LIVE_WATCHES_CONTENT_ID, because findLiveWatchesContent looks the tab up by
  // that constant.
  val content = ui.createContent("liveWatches", panel, EmbeddedBundle.message("livewatches.tab.title"), null, null)
  content.isCloseable = false
  content.putUserData(LiveWatchesTreeTable.LIVE_WATCHES_TREE_TABLE_KEY, treeTable)
  ui.addContent(content, 10, PlaceInGrid.right, false)
  Disposer.register(ui.contentManager, session.debugProcess.uiDisposable)
}

class LiveWatchesTreeTable(
  internal val liveWatchesSession: LiveWatchesDebugSession,
) : TreeTable(ListTreeTableModelOnColumns(null, LIVE_WATCHES_COLUMNS)), Disposable {
  /**
   * Next id handed to a new item; each add increments it, so ids stay unique within the table and
   * can key HistoryElement maps.
   */
  private var expressionId = 1
  internal val project = liveWatchesSession.project
  private val columnsGroup: ActionGroup

  private val scheduledUpdate: Runnable
  internal val schedule = AtomicReference<ScheduledFuture<*>?>(null)

  /**
   * The setter also persists the period, but it does not reschedule; callers must follow with
   * stopStartRefreshing, as the banner link does after doubling 500 to 1000.
   */
  internal var refreshIntervalMSec: Int = project.service<LiveWatchesService>().samplingTimeMs
    set(value) {
      field = value
      project.service<LiveWatchesService>().samplingTimeMs = value
    }
  /**
   * Oldest tick first; a concurrent deque because the scheduler thread appends while the CSV
   * export iterates it on another thread.
   */
  internal val history: Deque<HistoryElement> = ConcurrentLinkedDeque()
  private val historyDepth = Registry.get("cidr.livewatches.history.depth")

  private val samplingOverlapCounter = AtomicInteger(0)
  private val samplingWarningShown = AtomicBoolean(false)
  private val samplingOverlapLabel = JBLabel()
  /**
   * Stays invisible until samplingOverlap shows it; the link restarts refreshing only if a job is
   * currently scheduled, otherwise it just hides the banner.
   */
  internal val samplingOverlapPanel = JBPanel<JBPanel<*>>(FlowLayout(FlowLayout.LEFT)).apply {
    samplingOverlapLabel.icon = AllIcons.General.Error
    samplingOverlapLabel.foreground = JBUI.CurrentTheme.Banner.FOREGROUND
    add(samplingOverlapLabel)
    add(ActionLink(@Suppress("DialogTitleCapitalization") EmbeddedBundle.message("set.sampling.period.x2")) {
      refreshIntervalMSec *= 2
      stopStartRefreshing(schedule.get() != null)
    })
    background = JBUI.CurrentTheme.Banner.ERROR_BACKGROUND
    border = JBUI.Borders.customLine(JBUI.CurrentTheme.Banner.ERROR_BORDER_COLOR, 1)
    isVisible = false
  }
  private val editVariablePopup = EditVariablePopup(this)

  inner class ValueTableCellRenderer : DefaultTableCellRenderer() {
    private val myCellState: TableCellState = TableCellState()

    override fun getTableCellRendererComponent(
      table: JTable, value: Any, isSelected: Boolean, hasFocus: Boolean, row: Int, columnIndex: Int,
    ): Component {
      myCellState.collectState(table, isSelected, hasFocus, row, columnIndex)

      // Every cell's value is assumed to be the row's LiveWatchesItem; the column info picks what
      // text to show for it.
      val liveItem = value as LiveWatchesItem
      val columnInfo = columnInfo(columnIndex)
      val textValue = renderText(columnInfo, liveItem)

      // The cell state is collected before super and reapplied to the returned component, so
      // selection and focus styling survive the custom colors.
      val component = super.getTableCellRendererComponent(table, textValue, isSelected, hasFocus, row, columnIndex) as JComponent
      myCellState.updateRenderer(component)
      icon = columnInfo?.getValueIcon(liveItem)
      component.font = valueFont

      val fgColor = when (liveItem.state.get()) {
        ValueState.CHANGED -> XDebuggerUIConstants.CHANGED_VALUE_ATTRIBUTES.fgColor
        ValueState.ERROR -> XDebuggerUIConstants.ERROR_MESSAGE_ATTRIBUTES.fgColor
        else -> JBColor.foreground()
      }
      component.foreground = fgColor

      return component
    }
  }

  /**
   * Maps the view index to the model index, because columns can be reordered or hidden; null when
   * that column has no LiveWatchesColumnInfo.
   */
  private fun columnInfo(visualColumnIndex: Int): LiveWatchesColumnInfo? {
    val columnModelIndex = columnModel.getColumn(visualColumnIndex).modelIndex
    return tableModel.columns[columnModelIndex] as? LiveWatchesColumnInfo
  }

  /**
   * Falls back to the "no data" message when there is no column info or it yields null text.
   */
  private fun renderText(columnInfo: LiveWatchesColumnInfo?, liveItem: LiveWatchesItem): String =
    columnInfo?.getText(liveItem) ?: @Suppress("DialogTitleCapitalization") EmbeddedBundle.message("cell.no.data")

  internal val root: LiveWatchesItem get() = tableModel.root as LiveWatchesItem
  override fun getTableModel(): ListTreeTableModelOnColumns =
    super.getTableModel() as ListTreeTableModelOnColumns

  override fun dispose() {
    // Nulling schedule as it cancels also makes samplingOverlap see refreshing as stopped.
    schedule.getAndSet(null)?.cancel(true)
  }

  /**
   * One sampling tick: rendered text keyed by item id, in a sorted map that tolerates concurrent
   * puts.
   */
  internal data class HistoryElement(val timestamp: Long) : ConcurrentSkipListMap<Int, String>()

  /**
   * Trimming runs before the readiness check, so with a depth of 3 and 3 stored ticks one is
   * dropped even if no new tick is then added.
   */
  fun updateValues(resetHistory: Boolean) {
    if (resetHistory) {
      history.clear()
    }
    else {
      while (history.size >= historyDepth.asInteger()) {
        history.removeFirst()
      }
    }
    val debugProcess = liveWatchesSession.getDebugProcess()

    /**
     * No evaluator yet means no new tick; otherwise historyUpdate calls during sampling land in
     * the element added next.
     */
    val evaluator = debugProcess.fakeStackFrameEvaluatorIfReady() ?: return
    history.addLast(HistoryElement(debugProcess.elapsedTime()))

    /**
     * Only direct children of the root are sampled here.
     */
    root.children()
      .asSequence()
      .mapNotNull { it as? LiveWatchesItem }
      .forEach { it.sample(debugProcess, evaluator) }
  }

  init {
    tableModel.setRoot(LiveWatchesRootItem(this))
    isRootVisible = false
    setDefaultRenderer(Any::class.java, ValueTableCellRenderer())

    // Restored expressions get fresh ids in their stored order.
    project.service<LiveWatchesService>().expressions.forEach { variable ->
      root.add(variable.newLiveItem(expressionId++, this)
      )
    }
    // Without this structure event the tree would not show the added children.
    tableModel.nodeStructureChanged(root)
    addMouseListener(VariableMouseClick(this))
    columnsGroup = LiveWatchesTableColumnsSupport.createColumnsActionGroup(this)

    emptyText.withUnscaledGapAfter(0)
      .appendText(EmbeddedBundle.message("live.watches.empty.text.1"))
      .withUnscaledGapAfter(10)
      .appendLine(EmbeddedBundle.message("live.watches.empty.text.2"))
      .appendLine(EmbeddedBundle.message("action.live.watches.empty.text"), SimpleTextAttributes.LINK_ATTRIBUTES) {
        // A null variable makes the popup add a new watch.
        createEditVariablePopup(null).showInCenterOf(this)
      }
    LiveWatchesTableColumnsSupport.install(this)

    // Reassigning through the setter writes the same value back to the service.
    refreshIntervalMSec = project.service<LiveWatchesService>().samplingTimeMs
    scheduledUpdate = Runnable {
      // Throwing from the scheduled task stops further executions once the session is over
      if (liveWatchesSession.isStopped) {
        throw CancellationException()
      }
      updateValues(false)
    }
    // Zero initial delay, so the first sample runs at once on the scheduler thread.
    stopStartRefreshing(start = true)
  }

  /**
   * A monospaced font at the table's own size, used for every value cell.
   */
  private val valueFont = Font("JetBrains Mono", Font.PLAIN, font.size)

  internal fun createEditVariablePopup(oldVariable: LiveWatchesVariable?): JBPopup {
    return editVariablePopup.createPopup(oldVariable)
  }

  /**
   * Preset periods of 2000, 1000 and 500 ms plus a custom entry.
   */
  internal val frequencyGroup = DefaultActionGroup(
    EmbeddedBundle.messagePointer("livewatches.actiongroup.sampling.period.text"), true
  ).apply {
    templatePresentation.icon = AllIcons.General.GearPlain
    addAll(
      @Suppress("DialogTitleCapitalization") Separator(EmbeddedBundle.message("separator.refresh.period")),
      RefreshFrequencyAction(this@LiveWatchesTreeTable, 2000, "livewatches.period.2sec"),
      RefreshFrequencyAction(this@LiveWatchesTreeTable, 1000, "livewatches.period.1sec"),
      RefreshFrequencyAction(this@LiveWatchesTreeTable, 500, "livewatches.period.500msec"),
      CustomRefreshFrequencyAction(this@LiveWatchesTreeTable)
    )
  }
  val toolbarActions: ActionGroup = DefaultActionGroup(
    AddAction(this),
    RemoveAction(this),
    PauseAction(this),
    RefreshAction(this),
    LiveWatchesExportHistoryAction(this),
    columnsGroup,
    frequencyGroup
  )

  fun addLiveRegister(description: String, register: SvdRegister) {
    // Only HEX and BIN carry over; any other SVD format shows with the default format.
    val format = when (register.getFormat()) {
      Format.HEX -> LiveWatchesFormat.HEX
      Format.BIN -> LiveWatchesFormat.BINARY
      else -> LiveWatchesFormat.DEFAULT
    }

    // The big-endian item is picked by the register's runtime type.
    val child = if (register is SvdRegisterBigEndian)
      LiveWatchesRegisterBigEndian(expressionId++, register.name, register.address, register.byteSize, description, format, this)
    else
      LiveWatchesRegister(expressionId++, register.name, register.address, register.byteSize, description, format, this)
    root.add(child)
    tableModel.nodeStructureChanged(root)
    storeState()
  }

  fun addLiveExpression(expression: String?) {
    // Null or blank input is ignored; otherwise the expression is trimmed before it is stored.
    if (expression.isNullOrBlank()) { return }

    root.add(
      LiveWatchesVariable(expressionId++, expression.trim(), LiveWatchesFormat.DEFAULT, this)
    )
    tableModel.nodeStructureChanged(root)
    storeState()
  }

  /**
   * Replaces the persisted list with each direct child's expression in row order, skipping
   * children that yield none, so init restores the same order.
   */
  fun storeState() {
    project.service<LiveWatchesService>().expressions = root.children()
      .toList()
      .mapNotNull { (it as? LiveWatchesItem)?.liveExpression() }
      .toList()
  }

  /**
   * The new job is scheduled before the old one is swapped out; cancel(false) lets a sample
   * already running finish; start=false only cancels.
   */
  fun stopStartRefreshing(start: Boolean) {
    val newSchedule = if (!start) {
      null
    }
    else {
      JobScheduler.getScheduler().scheduleWithFixedDelay(
        scheduledUpdate,
        0,
        refreshIntervalMSec.toLong(),
        TimeUnit.MILLISECONDS
      )
    }
    schedule.getAndSet(newSchedule)?.cancel(false)
    hideSamplingOverlapBanner()
  }

  fun copyDataCsvToClipboard(selectionOnly: Boolean) {
    // Without a selection filter every visible row is copied; collapsed children are not rows.
    val rowsRange = if (selectionOnly) selectionModel.selectedIndices.asIterable() else 0 until rowCount
    StringWriter().use { s ->
      CSVWriter(s).use { csv ->
        val columns = columnModel.columns.asSequence().toList()
        // Header values are bundle keys, translated here; columns come in view order.
        csv.writeNext(columns.map { @Suppress("DialogTitleCapitalization") EmbeddedBundle.message(it.headerValue as String) }.toTypedArray(), false)
        for (rowNum in rowsRange) {
          val line = columns.map { column ->
            val item = model.getValueAt(rowNum, column.modelIndex) as LiveWatchesItem
            renderText(tableModel.columns[column.modelIndex] as? LiveWatchesColumnInfo, item)
          }
          csv.writeNext(line.toTypedArray(), false)
        }
      }
      // Runs after the CSVWriter is closed, so all rows are flushed into the StringWriter first.
      CopyPasteManager.getInstance().setContents(StringSelection(s.toString()))
    }
  }

  fun exportHistoryCsv() {
    val fileEditorManager = FileEditorManager.getInstance(project)
    // FileEditorManager is fetched before launching; the closure then runs under a cancellable
    // background progress.
    currentThreadCoroutineScope().launch(Dispatchers.Default) {
      withBackgroundProgress(project, @Suppress("DialogTitleCapitalization") EmbeddedBundle.message("progress.title.csv.export"), true,
        LiveWatchesTreeTableExportHistoryCsvClosure1x1(this@LiveWatchesTreeTable, fileEditorManager))
    }
  }

  fun historyUpdate(exprId: Int, text: String) {
    // Writes into the newest tick only; with empty history the value is dropped.
    history.peekLast()?.put(exprId, text)
  }

  fun samplingOverlap() {
    // When the threshold is passed the count restarts, and the banner is raised once per hide and
    // only while refreshing is scheduled.
    if (samplingOverlapCounter.incrementAndGet() > SAMPLING_OVERLAP_THRESHOLD) {
      samplingOverlapCounter.set(0)
      if (samplingWarningShown.compareAndSet(false, true) && schedule.get() != null) {
        liveWatchesSession.getCidrCoroutineScope().launch(Dispatchers.EDT) {
          samplingOverlapLabel.text = @Suppress("DialogTitleCapitalization") EmbeddedBundle.message(
            "label.sampling.period.ms.too.short.please.increase.period.or.remove.several.watches", refreshIntervalMSec,
          )
          // The flag is read when the EDT task runs, so a hide that landed in between keeps the
          // panel hidden.
          samplingOverlapPanel.isVisible = samplingWarningShown.get()
        }
      }
    }
  }

  fun hideSamplingOverlapBanner() {
    // Resets the count; only when the flag was set does it queue hiding the panel on the EDT.
    samplingOverlapCounter.set(0)
    if(samplingWarningShown.compareAndSet(true, false)) {
      liveWatchesSession.getCidrCoroutineScope().launch(Dispatchers.EDT) {
        samplingOverlapPanel.isVisible = false
      }
      samplingWarningShown.set(false)
    }
  }

  companion object {
    const val LIVE_WATCHES_CONTENT_ID = "liveWatches"
    internal val LIVE_WATCHES_TREE_TABLE_KEY = Key.create<LiveWatchesTreeTable>("liveWatchesTreeTable")
    /**
     * The chain goes RunnerLayoutUi, then content by id, then user data; a null at any step gives
     * null.
     */
    fun findLiveWatchesTreeTable(runnerLayoutUi: RunnerLayoutUi?) =
      findLiveWatchesTreeTable(findLiveWatchesContent(runnerLayoutUi))
    fun findLiveWatchesTreeTable(content: Content?) =
      content?.getUserData(LIVE_WATCHES_TREE_TABLE_KEY)
    fun findLiveWatchesContent(runnerLayoutUi: RunnerLayoutUi?) =
      runnerLayoutUi?.findContent(LIVE_WATCHES_CONTENT_ID)
  }
}
