/*
 * Builds the settings page where the user chooses whether the Python interpreter is passed on to
 * CMake. The page holds the pending choice in an observable property. That property starts from
 * CMakePythonSettingsService and is bound to a checkbox through two inverse state mappings. The
 * settings framework then drives isModified, apply and reset against the stored value. Hyperlinks
 * in the checkbox comment switch the open Settings dialog to related pages.
 */
package com.jetbrains.cidr.cpp.cmake.python

import com.intellij.ide.DataManager
import com.intellij.openapi.observable.properties.PropertyGraph
import com.intellij.openapi.observable.util.transform
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.advanced.AdvancedSettings
import com.intellij.openapi.options.advanced.AdvancedSettingsConfigurable
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.project.Project
import com.intellij.ui.components.JBPanelWithEmptyText
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindState
import com.intellij.ui.dsl.builder.panel
import com.intellij.util.ThreeState
import com.intellij.util.ui.ThreeStateCheckBox
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.flavor.CMakeProjectFlavorService
import com.jetbrains.cidr.cpp.cmake.settings.CMakeConfigurable
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import com.jetbrains.python.configuration.PyActiveSdkModuleConfigurable
import org.jetbrains.annotations.Nls
import org.jetbrains.annotations.NonNls
import javax.swing.JComponent

/**
 * Maps the stored state to a checkbox state; UNSURE is shown as the indeterminate DONT_CARE state.
 */
private fun transformToCheckBox(state: ThreeState): ThreeStateCheckBox.State {
  return when (state) {
    ThreeState.UNSURE -> ThreeStateCheckBox.State.DONT_CARE
    ThreeState.YES -> ThreeStateCheckBox.State.SELECTED
    ThreeState.NO -> ThreeStateCheckBox.State.NOT_SELECTED
  }
}

/**
 * Inverse of transformToCheckBox, so a round trip keeps every state unchanged.
 */
private fun transformToPythonState(state: ThreeStateCheckBox.State): ThreeState {
  return when (state) {
    ThreeStateCheckBox.State.SELECTED -> ThreeState.YES
    ThreeStateCheckBox.State.NOT_SELECTED -> ThreeState.NO
    ThreeStateCheckBox.State.DONT_CARE -> ThreeState.UNSURE
  }
}

/**
 * Looks up the Settings dialog from the focused component asynchronously; if no dialog is found or
 * the selector finds no page, nothing happens.
 */
private fun selectConfigurable(selector: (settings: Settings) -> Configurable?) {
  val contextFuture = DataManager.getInstance().getDataContextFromFocusAsync()
  contextFuture.onSuccess {
    Settings.KEY.getData(it)?.let { settings ->
      selector(settings)?.let { configurable ->
        settings.select(configurable)
      }
    }
  }
}

/**
 * Unknown or null link descriptions are ignored.
 */
private fun handleHyperlink(link: String?) {
  when (link) {
    "advanced-settings" -> {
      selectConfigurable { it.find(AdvancedSettingsConfigurable::class.java) }
    }

    "python-interpreter" -> {
      selectConfigurable { it.find(PyActiveSdkModuleConfigurable::class.java) }
    }

    "cmake-options" -> {
      selectConfigurable { it.find(CMakeConfigurable::class.java) }
    }
  }
}

/**
 * Settings page with the option to propagate the Python interpreter to CMake.
 */
internal class CMakePythonConfigurable(private val project: Project) : SearchableConfigurable {
  private val cmakePythonSettingsService = CMakePythonSettingsService.getInstance(project)

  private val propertyGraph = PropertyGraph()
  /**
   * Holds the pending, unapplied choice, seeded from the stored state when the page is created.
   */
  private val pythonStatus = propertyGraph.property(getPythonState())
  private val pythonStatusState = pythonStatus.transform(
    ::transformToCheckBox, // Python settings to checkbox state
    ::transformToPythonState // checkbox state to Python settings
  )

  private fun getPythonState() = cmakePythonSettingsService.pythonState

  /**
   * Evaluated once when the page is built, so a workspace that gets initialized later is not
   * picked up by this instance.
   */
  private val isPlainCMakeProjectConfigured =
      !project.isDefault && CMakeWorkspace.getInstance(project).isInitialized

  /**
   * The default project always shows the real page; any other project shows it only when its CMake
   * workspace is initialized.
   */
  private val shouldShowActualConfigurable = project.isDefault || isPlainCMakeProjectConfigured

  override fun createComponent(): JComponent {
    if (!shouldShowActualConfigurable) {
      return JBPanelWithEmptyText().withEmptyText(CMakeBundle.message("settings.configurable.empty.text"))
    }

    val flavor = CMakeProjectFlavorService.getInstance(project).flavor

    return panel {
      row {
        // The customizer text comes first, and a warning with an icon is appended below it only
        // when getWarning returns one.
        val comment = CMakePythonConfigurableCustomizer.getPythonIntegrationComment(project) +
                      getWarning()?.let { "<br><br><icon src='AllIcons.General.BalloonWarning'>&nbsp;$it" }.orEmpty()

        // Disabling the third state limits user clicks to on and off, although a stored UNSURE
        // still shows as indeterminate until the user clicks.
        threeStateCheckBox(CMakePythonBundle.message("cmake.python.propagate.interpreter", flavor.projectType))
          .bindState(pythonStatusState)
          .enabled(AdvancedSettings.getBoolean("cmake.python.propagate.interpreter"))
          .applyToComponent { isThirdStateEnabled = false }
          .comment(comment) { handleHyperlink(it.description) }
      }.topGap(TopGap.SMALL)
    }
  }

  /**
   * The advanced setting being off takes priority; when it is on, a warning appears only if the
   * stored state is still UNSURE.
   */
  private fun getWarning(): @Nls String? {
    return if (AdvancedSettings.getBoolean("cmake.python.propagate.interpreter")) {
      if (getPythonState() == ThreeState.UNSURE) {
        CMakePythonBundle.message("settings.configurable.comment.on.undefined")
      }
      else {
        null
      }
    } else {
      CMakePythonBundle.message("settings.configurable.advanced.settings.off")
    }
  }

  /**
   * For example, stored UNSURE and a ticked box give YES, so the page counts as modified until
   * apply stores YES.
   */
  override fun isModified() = getPythonState() != pythonStatus.get()

  override fun apply() {
    if (isModified()) {
      // Logs the new value before storing it, and only when it differs from the stored one.
      CMakePythonUsagesCollector.pythonStateChangedFromCMakePythonConfigurable.log(project, pythonStatus.get())
      cmakePythonSettingsService.pythonState = pythonStatus.get()
    }
  }

  /**
   * Discards the pending choice by copying the stored state back into the bound property.
   */
  override fun reset() {
    pythonStatus.set(getPythonState())
  }

  override fun getDisplayName() = CMakePythonBundle.message("settings.configurable.name")

  override fun getId(): @NonNls String = "CMakePythonSettings"

  override fun getHelpTopic(): @NonNls String = "settings.cmake.pythonintegration"
}
