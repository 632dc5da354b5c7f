package com.intellij.clion.embedded.execution.ui

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.facet.ui.ValidationResult
import com.intellij.openapi.application.EDT
import com.intellij.openapi.observable.util.ListenerWithValueUiUtil
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.impl.getInteractiveComponent
import com.intellij.ui.layout.ValidationInfoBuilder
import com.intellij.util.cancelOnDispose
import com.intellij.util.system.OS
import com.intellij.util.ui.launchOnShow
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.jetbrains.annotations.Nls

/**
 * Extracts the executable at [relativeSubpath] inside a macOS app bundle. Returns null if the given file isn't an
 * app bundle or if it doesn't contain the executable file.
 */
private fun tryExtractExecutableFromAppBundle(possibleAppBundle: VirtualFile, relativeSubpath: Path): String? {
  // Only a macOS directory with the "app" extension counts as a bundle; anywhere else this returns
  // null.
  if (OS.CURRENT != OS.macOS || !possibleAppBundle.isDirectory || possibleAppBundle.extension != "app") return null

  val fromRoot = possibleAppBundle.toNioPath().resolve(relativeSubpath)
  if (Files.isExecutable(fromRoot)) {
    return fromRoot.toString()
  }

  return null
}

private fun Cell<TextFieldWithBrowseButton>.textChangedValidationRequestor(): Cell<TextFieldWithBrowseButton> {
  return validationRequestor { parentDisposable, validate ->
    ListenerWithValueUiUtil.whenTextChanged(component.textField, parentDisposable) { validate() }
  }
}

/** Ensures that the returned string ends with the given suffix. */
private fun String.ensureEndsWith(@Nls suffix: String): String = if (endsWith(suffix)) this else this + suffix

private fun ValidationInfoBuilder.warningFromValidationResult(validationResult: ValidationResult, projectType: String): ValidationInfo? {
  if (validationResult.isOk) return null
  // The period is appended only when it is missing, so the message never ends with two periods.
  return warning(EmbeddedBundle.message("dialog.message.project.configuration.error", validationResult.errorMessage.ensureEndsWith("."), projectType))
}

/**
 * Validates the component in a coroutine while it is shown; the latest result is reported on the EDT.
 */
fun <T : JComponent> Cell<T>.validateAsync(
  validate: suspend ValidationInfoBuilder.(T) -> ValidationInfo?
): Cell<T> {
  // Capacity 1 with DROP_OLDEST lets tryEmit always succeed without suspending; a burst of
  // requests collapses into one pending run.
  val validationRequestFlow = MutableSharedFlow<Unit>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  val validationInfoFlow = MutableStateFlow<ValidationInfo?>(null)
  // The UI validator never blocks: it queues a request and reports the last finished result, so
  // the shown result can lag one edit behind.
  validationInfo { _: T ->
    validationRequestFlow.tryEmit(Unit)
    validationInfoFlow.value
  }
  validationRequestor { parentDisposable, validateNow ->
    val job = component.launchOnShow("Embedded settings validation [${component.name}]") {
      launch {
        // collectLatest cancels a validation still running when a newer request arrives, so only
        // the result for the latest state is stored.
        validationRequestFlow.collectLatest {
          val builder = ValidationInfoBuilder(component.getInteractiveComponent())
          validationInfoFlow.value = builder.validate(component)
        }
      }
      launch(Dispatchers.EDT) {
        // Each new result triggers a synchronous revalidation on the EDT, which reads the updated
        // value from validationInfoFlow; StateFlow skips equal values, so an unchanged result
        // triggers nothing.
        validationInfoFlow.collect {
          validateNow()
        }
      }
    }
    if (parentDisposable != null) {
      // Without a parent disposable the job lives only as long as launchOnShow keeps it.
      job.cancelOnDispose(parentDisposable)
    }
  }
  return this
}
