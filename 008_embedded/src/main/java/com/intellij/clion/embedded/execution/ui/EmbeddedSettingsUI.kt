/*
 * Builds a settings panel with three path fields for OpenOCD, STM32CubeMX and STM32CubeCLT, each
 * bound to the shared settings state and validated asynchronously whenever its text changes.
 * apply, reset, isModified and validate all delegate to one lazily built DialogPanel. createPanel
 * registers the validators and field disposables, and while the panel is shown it fills empty
 * fields with detected tool paths and then revalidates. validateAsync runs a suspending validator
 * in a coroutine and caches its latest result, which the synchronous validation callback then
 * returns.
 */
package com.intellij.clion.embedded.execution.ui

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.EmbeddedSettingsState
import com.intellij.clion.embedded.execution.detectOpenOCD
import com.intellij.clion.embedded.execution.detectSTM32CubeCLT
import com.intellij.clion.embedded.execution.detectSTM32CubeMX
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.EDT
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.util.Disposer
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.RowLayout
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.util.ui.launchOnShow

import java.nio.file.Path
import java.nio.file.Paths

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.intellij.facet.ui.ValidationResult
import com.intellij.openapi.observable.util.ListenerWithValueUiUtil
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.impl.getInteractiveComponent
import com.intellij.ui.layout.ValidationInfoBuilder
import com.intellij.util.cancelOnDispose
import com.intellij.util.system.OS
import java.nio.file.Files
import javax.swing.JComponent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.jetbrains.annotations.Nls

/**
 * UI for the "Embedded" part of Settings dialog.
 */

internal class EmbeddedSettingsUI : Disposable.Default {

  /**
   * Calls getInstance on every access instead of holding a reference, so the bindings always use
   * the instance returned at that moment.
   */
  private val state: EmbeddedSettingsState
    get() = EmbeddedSettingsState.getInstance()

  /**
   * Assigned inside applyToComponent while the panel is built, so reading these before the lazy
   * component is evaluated throws UninitializedPropertyAccessException.
   */
  private lateinit var openOcdLocation: TextFieldWithBrowseButton
  private lateinit var stm32CubeMXLocation: TextFieldWithBrowseButton
  private lateinit var stm32CubeCLTLocation: TextFieldWithBrowseButton

  /**
   * Built once, on the first call to any public method.
   */
  private val component by lazy {
    panel {
          row {
            textFieldWithBrowseButton(FileChooserDescriptorFactory.singleFileOrAppBundle())
                .label(EmbeddedBundle.message("tool.location", OPEN_OCD_TITLE))
                .resizableColumn()
                .align(AlignX.FILL)
                .bindText(state::openOcdLocation)
                .comment(EmbeddedBundle.message("comment.download", "https://jb.gg/openocd"))
                .validateAsync(EmbeddedSettingsUIComponentClosure2x1x1x2())
                .textChangedValidationRequestor()
                .applyToComponent {
                  setTextFieldPreferredWidth(PREFERRED_WIDTH)
                  // Keeps the field so createPanel can register it for disposal and run detection
                  // on it.
                  openOcdLocation = this
                }
            layout(RowLayout.LABEL_ALIGNED)
          }

          row {
            // Maps the chosen file to the stored text. On macOS, choosing
            // /Applications/STM32CubeMX.app yields
            // /Applications/STM32CubeMX.app/Contents/Resources/STM32CubeMX when that file is
            // executable; otherwise the chosen path is stored unchanged.
            textFieldWithBrowseButton(FileChooserDescriptorFactory.singleFileOrAppBundle()) { virtualFile ->
                  val location = Paths.get("Contents", "Resources", "STM32CubeMX")
                  tryExtractExecutableFromAppBundle(virtualFile, location) ?: virtualFile.path
                }
                .label(EmbeddedBundle.message("tool.location", CUBE_TITLE))
                .resizableColumn()
                .align(AlignX.FILL)
                .bindText(EmbeddedSettingsUIComponentClosure2x1x2x2(state))
                .comment(EmbeddedBundle.message("comment.download", "https://jb.gg/stm32cubemx"))
                .validateAsync(EmbeddedSettingsUIComponentClosure2x1x2x3())
                .textChangedValidationRequestor()
                .applyToComponent {
                  setTextFieldPreferredWidth(PREFERRED_WIDTH)
                  stm32CubeMXLocation = this
                }
            layout(RowLayout.LABEL_ALIGNED)
          }


          row {
            // Unlike the other two rows, this one accepts only a directory.
            textFieldWithBrowseButton(FileChooserDescriptorFactory.singleDir())
                .label(EmbeddedBundle.message("tool.location", CLT_TITLE))
                .resizableColumn()
                .align(AlignX.FILL)
                .bindText(EmbeddedSettingsUIComponentClosure2x1x3x1(state))
                .comment(EmbeddedBundle.message("comment.download", "https://jb.gg/stm32cubeclt"))
                .validateAsync(EmbeddedSettingsUIComponentClosure2x1x3x2())
                .textChangedValidationRequestor()
                .applyToComponent {
                  setTextFieldPreferredWidth(PREFERRED_WIDTH)
                  stm32CubeCLTLocation = this
                }
            layout(RowLayout.LABEL_ALIGNED)
          }
        }
  }

  fun apply() = component.apply()

  fun reset() = component.reset()

  fun isModified() = component.isModified()

  @Throws(ConfigurationException::class)
  fun validate() {
    // Only a result with okEnabled false becomes an exception; warnings, which keep OK enabled, do
    // not block saving.
    component.validateAll().find { !it.okEnabled }?.let {
      throw ConfigurationException(it.message)
    }
  }

  fun createPanel(): DialogPanel {
    // Reading the lazy property first builds the panel, which assigns the lateinit fields before
    // the Disposer.register calls use them.
    val component = component
    // Invokes each validationRequestor with this as parent, so the async validation jobs and text
    // listeners end when this object is disposed.
    component.registerValidators(this)
    Disposer.register(this, openOcdLocation)
    Disposer.register(this, stm32CubeMXLocation)
    Disposer.register(this, stm32CubeCLTLocation)
    component.launchOnShow("EmbeddedSettingsUI - Detect missing tools", Dispatchers.EDT) {
      suspend fun tryDetect(input: TextFieldWithBrowseButton, detect: suspend () -> Path?) = withContext(Dispatchers.EDT) {
        // A non-blank field holds the user's value and is never overwritten by detection.
        if (input.text.isNotBlank()) return@withContext

        // Detection suspends, and the user may type during it.
        val detected = detect()?.toString() ?: return@withContext

        // check again after detection because it's suspending
        if (input.text.isNotBlank()) return@withContext

        // Setting the text fires the text-changed listener, which requests revalidation of this
        // field.
        input.text = detected
      }

      // The three detections run one after another, each awaited before the next starts.
      tryDetect(openOcdLocation, ::detectOpenOCD)
      tryDetect(stm32CubeMXLocation, ::detectSTM32CubeMX)
      tryDetect(stm32CubeCLTLocation, ::detectSTM32CubeCLT)
      // Refreshes every field's validation once detection has finished.
      component.validateAll()
    }
    return component
  }

  companion object {
    const val CUBE_TITLE = "Stm32CubeMX"
    const val OPEN_OCD_TITLE = "OpenOCD"
    const val CLT_TITLE = "Stm32CubeCLT"
    const val PREFERRED_WIDTH = 15
  }
}

/**
 * Extracts the executable at [relativeSubpath] inside a macOS app bundle. Returns null if the given file isn't an
 * app bundle or if it doesn't contain the executable file.
 */
private fun tryExtractExecutableFromAppBundle(possibleAppBundle: VirtualFile, relativeSubpath: Path): String? {
  // Returns null unless the OS is macOS and the file is a directory with the extension app.
  if (OS.CURRENT != OS.macOS || !possibleAppBundle.isDirectory || possibleAppBundle.extension != "app") return null

  val fromRoot = possibleAppBundle.toNioPath().resolve(relativeSubpath)
  // Files.isExecutable returns false for a missing file, so a bundle without the executable also
  // yields null.
  if (Files.isExecutable(fromRoot)) {
    return fromRoot.toString()
  }

  return null
}

private fun Cell<TextFieldWithBrowseButton>.textChangedValidationRequestor(): Cell<TextFieldWithBrowseButton> {
  // Revalidates on every text edit; the listener is removed when parentDisposable is disposed.
  return validationRequestor { parentDisposable, validate ->
    ListenerWithValueUiUtil.whenTextChanged(component.textField, parentDisposable) { validate() }
  }
}

/** Ensures that the returned string ends with the given suffix. */
private fun String.ensureEndsWith(@Nls suffix: String): String = if (endsWith(suffix)) this else this + suffix

internal fun ValidationInfoBuilder.warningFromValidationResult(validationResult: ValidationResult, projectType: String): ValidationInfo? {
  if (validationResult.isOk) return null
  // Appends a period only when it is missing, so "Missing file" becomes "Missing file." while
  // "Done." is left as is.
  return warning(EmbeddedBundle.message("dialog.message.project.configuration.error", validationResult.errorMessage.ensureEndsWith("."), projectType))
}

/**
 * Validates the component in a coroutine while it is shown; the latest result is reported on the EDT.
 */
fun <T : JComponent> Cell<T>.validateAsync(
  validate: suspend ValidationInfoBuilder.(T) -> ValidationInfo?
): Cell<T> {
  // A buffer of one with DROP_OLDEST makes tryEmit always succeed and collapses bursts of requests
  // into a single pending one.
  val validationRequestFlow = MutableSharedFlow<Unit>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  val validationInfoFlow = MutableStateFlow<ValidationInfo?>(null)
  // The synchronous callback only queues a new computation and returns the last cached result, so
  // before the first async result arrives it reports null, meaning no problem.
  validationInfo { _: T ->
    validationRequestFlow.tryEmit(Unit)
    validationInfoFlow.value
  }
  validationRequestor { parentDisposable, validateNow ->
    val job = component.launchOnShow("Embedded settings validation [${component.name}]") {
      launch {
        // collectLatest cancels a running validation as soon as a newer request arrives, so only
        // the result for the newest text is stored.
        validationRequestFlow.collectLatest {
          // Uses the interactive child, such as the inner text field, as the component the
          // reported message is attached to.
          val builder = ValidationInfoBuilder(component.getInteractiveComponent())
          validationInfoFlow.value = builder.validate(component)
        }
      }
      launch(Dispatchers.EDT) {
        // Each new cached value triggers validateNow on the EDT, so the UI shows the fresh result.
        validationInfoFlow.collect {
          validateNow()
        }
      }
    }
    // Without a parent disposable, the job is stopped only by the launchOnShow scope.
    if (parentDisposable != null) {
      job.cancelOnDispose(parentDisposable)
    }
  }
  return this
}
