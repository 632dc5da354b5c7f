/*
 * Builds the new-project wizard step for STM32CubeMX-based CMake projects, showing whether
 * STM32CubeMX, the STM32CubeCLT tools and an .ioc file are found and offering a button to launch
 * STM32CubeMX. Every call to checkValid, whether from panel selection, window focus or the
 * settings edit links, pushes a signal into a shared flow. A coroutine that runs while the panel
 * is shown collects the latest signal and hands it to a handler that receives this step. The
 * observable boolean properties are the shared state that switches the found and not-found icons,
 * the .ioc warning and the launch button's enabled state.
 */
package com.intellij.clion.embedded.stm32cubemx

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.EmbeddedUsagesCollector
import com.intellij.clion.embedded.execution.EmbeddedSettingsConfigurable
import com.intellij.clion.embedded.execution.EmbeddedSettingsState
import com.intellij.clion.embedded.execution.ui.EmbeddedMessages
import com.intellij.execution.ExecutionException
import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.execution.process.OSProcessHandler
import com.intellij.icons.AllIcons
import com.intellij.ide.util.projectWizard.AbstractNewProjectStep
import com.intellij.ide.util.projectWizard.ProjectSettingsStepBase
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.readAction
import com.intellij.openapi.application.writeAction
import com.intellij.openapi.keymap.KeymapUtil
import com.intellij.openapi.observable.properties.AtomicBooleanProperty
import com.intellij.openapi.observable.properties.ObservableBooleanProperty
import com.intellij.openapi.observable.util.and
import com.intellij.openapi.observable.util.not
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.util.Disposer
import com.intellij.platform.DirectoryProjectGenerator
import com.intellij.ui.dsl.builder.Align
import com.intellij.ui.dsl.builder.BottomGap
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.RowLayout
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.gridLayout.UnscaledGaps
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.launchOnShow
import java.awt.event.HierarchyEvent
import java.awt.event.WindowAdapter
import java.awt.event.WindowEvent
import java.nio.file.Path
import java.util.concurrent.atomic.AtomicReference
import javax.swing.JPanel
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class CMakeSTM32CubeMXProjectSettingsStep<T>(
  projectGenerator: DirectoryProjectGenerator<T>?,
  callback: AbstractNewProjectStep.AbstractCallback<T>?
) : ProjectSettingsStepBase<T>(projectGenerator, callback) {
  /**
   * Returning true keeps the step usable while indexing is in progress.
   */
  override fun isDumbAware(): Boolean {
    return true
  }

  /**
   * These three flags start as true, so the not-found warnings stay hidden until the first check
   * has run.
   */
  internal val stm32CubeMXDetected: AtomicBooleanProperty = AtomicBooleanProperty(true)
  internal val iocFound: AtomicBooleanProperty = AtomicBooleanProperty(true)
  internal val cltFound: AtomicBooleanProperty = AtomicBooleanProperty(true)
  /**
   * Using replay 1 with DROP_OLDEST means tryEmit never fails or suspends, and a burst of
   * validations collapses into one pending signal. A collector that starts later still receives
   * the last signal.
   */
  private val flow = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  /**
   * This flag is only read and written on the EDT, and it becomes true only once a listener has
   * been attached.
   */
  private var hasWindowFocusListener = false
  /**
   * The launch code sets this only after the process has started on a pooled thread, so the getter
   * returns null before that point and whenever the launch failed.
   */
  internal val myCubeMxProcessHandler = AtomicReference<OSProcessHandler?>()
  fun getCubeMxProcessHandler(): OSProcessHandler? {
    return myCubeMxProcessHandler.get()
  }

  /**
   * Each validation also schedules the asynchronous tool checks, and the result of
   * super.checkValid is returned unchanged.
   */
  override fun checkValid(): Boolean {
    val valid = super.checkValid()
    flow.tryEmit(Unit)
    return valid
  }

  override fun onPanelSelected() {
    super.onPanelSelected()
    checkValid()
  }

  /**
   * While this is true, the launch button is disabled, which blocks a second concurrent launch.
   */
  internal val cubeMxRunning: AtomicBooleanProperty = AtomicBooleanProperty(false)

  // Revalidates the settings whenever the wizard window regains focus; registered only once.
  @RequiresEdt
  private fun tryAddWindowFocusListener() {
    if (hasWindowFocusListener) return
    // Before the panel is attached to a window this returns early without setting the flag, so a
    // later hierarchy event can try again.
    val window = UIUtil.getWindow(myLocationField) ?: return
    val listener = object : WindowAdapter() {
      override fun windowGainedFocus(e: WindowEvent) {
        checkValid()
      }
    }
    window.addWindowFocusListener(listener)
    // Tying the removal to this step's disposal detaches the listener from the wizard window.
    Disposer.register(this, Disposable { window.removeWindowFocusListener(listener) })
    hasWindowFocusListener = true
  }

  internal suspend fun isCubeMxValid(): Boolean {
    // The check runs on the IO dispatcher so that file-system probing stays off the EDT.
    return withContext(Dispatchers.IO, CMakeSTM32CubeMXProjectSettingsStepIsCubeMxValidClosure2())
  }

  internal suspend fun validateIOC(baseDirPath: String): Boolean {
    return withContext(Dispatchers.IO, CMakeSTM32CubeMXProjectSettingsStepValidateIOCClosure2(baseDirPath))
  }

  internal suspend fun isCubeCltValid(): Boolean {
    return withContext(Dispatchers.IO, CMakeSTM32CubeMXProjectSettingsStepIsCubeCltValidClosure2())
  }

  /**
   * This fills an empty string property with a detected path and returns true only when it
   * actually wrote a value. For example, if the property holds "" and detect returns /opt/cube,
   * the property becomes "/opt/cube" and the result is true. If the property already holds text,
   * detect is never called and the result is false.
   */
  internal suspend fun KMutableProperty0<String>.tryDetect(
    detect: suspend () -> Path?
  ): Boolean {
    if (readAction { get() }.isNotBlank()) return false
    val path = detect() ?: return false
    return writeAction {
      // The value is checked again inside the write action because detection ran outside any lock,
      // and the value may have been filled in the meantime.
      if (get().isNotBlank()) {
        false
      }
      else {
        set(path.toString())
        true
      }
    }
  }

  override fun createPanel(): JPanel? {
    val panel = super.createPanel()
    panel.addHierarchyListener { event ->
      val hierarchyChanged = event.id == HierarchyEvent.HIERARCHY_CHANGED
      // A PARENT_CHANGED event means the panel may now sit inside a window, so attaching the focus
      // listener can succeed.
      val parentChanged = event.changeFlags and HierarchyEvent.PARENT_CHANGED.toLong() != 0L
      if (hierarchyChanged && parentChanged) {
        tryAddWindowFocusListener()
      }
    }
    panel.launchOnShow("STM32CubeMX-New-Project-Wizard-Warnings") {
      // collectLatest cancels an unfinished handling of an older signal as soon as a newer one
      // arrives.
      flow.collectLatest(CMakeSTM32CubeMXProjectSettingsStepCreatePanelClosure1x2x1(this@CMakeSTM32CubeMXProjectSettingsStep))
    }
    return panel
  }

  /**
   * The two icons are bound to opposite values of the same property, so exactly one of them is
   * visible at a time.
   */
  private fun togglingIcons(row: Row, isValid: ObservableBooleanProperty, errorTooltip: String) {
    row.panel {
      row {
        icon(AllIcons.General.GreenCheckmark).visibleIf(isValid).applyToComponent { text = EmbeddedBundle.message("tool.found") }
        icon(AllIcons.General.Warning).visibleIf(!isValid).applyToComponent {
          text = EmbeddedBundle.message("tool.not.found")
          toolTipText = errorTooltip
        }
        layout(RowLayout.INDEPENDENT)
      }
    }
  }

  private fun toolStatusWithEdit(panel: Panel, label: String, isValid: ObservableBooleanProperty, errorTooltip: String) {
    panel.row {
      label(label)
      togglingIcons(this, isValid, errorTooltip)
      link(EmbeddedBundle.message("link.label.edit")) {
        // The settings dialog is modal, so checkValid runs after it closes and picks up any edited
        // tool paths.
        ShowSettingsUtil.getInstance().showSettingsDialog(null, EmbeddedSettingsConfigurable::class.java)
        checkValid()
      }
    }.layout(RowLayout.PARENT_GRID)
  }

  private fun toolControls(panel: Panel) {
    panel.panel {
      indent {
        toolStatusWithEdit(this, EmbeddedBundle.message("stm32cubemx") + ":", stm32CubeMXDetected, EmbeddedBundle.message("stm32cubemx.is.not.found"))
        toolStatusWithEdit(this, EmbeddedBundle.message("stm32cubeclt") + ":", cltFound, EmbeddedBundle.message("stm32cubeclt.not.detected"))
        row {
          button(EmbeddedBundle.message("stm32cubemx.launch")) {
            launchCubeMx()
          }.enabledIf(stm32CubeMXDetected and !cubeMxRunning)
          bottomGap(BottomGap.SMALL)
        }
      }
    }
  }

  private fun launchCubeMx() {
    // The running flag is set on the calling thread before the pooled task starts, which disables
    // the button right away.
    cubeMxRunning.set(true)
    EmbeddedUsagesCollector.logStm32CubeMXLaunchedFromWizard()
    ApplicationManager.getApplication().executeOnPooledThread {
      // The executable path is read from the global embedded settings when the launch happens, not
      // when the panel is built.
      val commandLine = GeneralCommandLine().withExePath(EmbeddedSettingsState.getInstance().stm32CubeMXLocation)
      try {
        val processHandler = OSProcessHandler.Silent(commandLine)
        // The process listener receives this step and uses it as the parent disposable, so it is
        // removed when the step is disposed.
        processHandler.addProcessListener(CMakeSTM32CubeMXProjectSettingsStepLaunchCubeMxClosure1x1(this@CMakeSTM32CubeMXProjectSettingsStep), this)
        processHandler.startNotify()
        myCubeMxProcessHandler.set(processHandler)
      }
      catch (e: ExecutionException) {
        EmbeddedMessages.showErrorMessage(null, EmbeddedBundle.message("stm32cubemx"), e.localizedMessage)
        cubeMxRunning.set(false)
      }
    }
  }

  override fun createAdvancedSettings(): JPanel {
    val dialogPanel = panel {
      row {
        text(EmbeddedBundle.message("stm32.cube.mx.project.wizard.notice"))
      }
      toolControls(this)
      row {
        // The keymap's current text for Ctrl+C is inserted into the HTML instructions, so the
        // shortcut shown matches the user's keymap.
        val keystrokeText = KeymapUtil.getKeystrokeText(KeymapUtil.getKeyStroke("control c"))
        val copyString = keystrokeText
        val s = EmbeddedBundle.message("stm32.cube.mx.project.wizard.html", copyString,
                                       EmbeddedBundle.message("stm32.cube.mx.project.wizard.button"))
        text(s).align(Align.FILL).resizableColumn()
      }.resizableRow()

      panel {
        row {
          icon(AllIcons.General.Warning).applyToComponent {
            text = EmbeddedBundle.message("file.extension.not.found", "ioc")
          }.gap(RightGap.SMALL)
          comment(EmbeddedBundle.message("ioc.file.not.found.comment"))
        }.visibleIf(!iocFound)
        customize(UnscaledGaps(bottom = 6))
      }
    }
    // The create button is renamed to the same label that the instruction text above refers to.
    myCreateButton.text = EmbeddedBundle.message("stm32.cube.mx.project.wizard.button")
    return dialogPanel
  }
}
