/*
 * Runs executable detection for a tool and shows the result as a text field's placeholder, a
 * comment line and an icon, all held in observable properties that a shared detect state updates.
 * Detection reruns when the toolchain or the normalized path changes. It is launched only while
 * serve() is suspended: a request made with no active scope is flagged and launched once serve()
 * starts. taskLock is always taken before servantLock, and serve() takes only servantLock, so the
 * two locks are never acquired in opposite orders.
 */
package com.jetbrains.clion.util.ui.externaltool

import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.observable.properties.ObservableMutableProperty
import com.intellij.openapi.observable.properties.ObservableProperty
import com.intellij.openapi.project.Project
import com.intellij.ui.AnimatedIcon
import com.intellij.ui.HyperlinkLabel
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.RowLayout
import com.intellij.ui.dsl.builder.bindText
import com.intellij.util.ui.UIUtil
import com.jetbrains.cidr.coroutines.PreemptiveCoroutineScope
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains
import java.util.concurrent.locks.ReentrantLock
import javax.swing.Icon
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import org.jetbrains.annotations.Nls

@Suppress("DEPRECATION")
abstract class ExternalToolConfigurable(
  private val project: Project,
  private val name: String,
  private val toolchainProperty: ObservableProperty<CPPToolchains.Toolchain?>,
  private val exePathNormalized: ObservableMutableProperty<String>
) {
  private var pathContributor: ExecutableDetectPathContributor? = null
  /**
   * These start with the "detecting" texts and an animated icon, and are handed to currentState so
   * that detection results reach the bound UI.
   */
  protected val emptyTextExecutableProperty: ObservableMutableProperty<String> = AtomicProperty(CLionUtilsBundle.message("settings.executable.empty.text.detecting"))
  private val commentExecutableProperty: ObservableMutableProperty<String> = AtomicProperty(CLionUtilsBundle.message("settings.executable.comment.detecting"))
  private val iconCommentExecutableProperty: ObservableMutableProperty<Icon?> = AtomicProperty(AnimatedIcon.Default())

  private val currentState = ExecutableConfigurableDetectState(
    emptyTextExecutableProperty,
    commentExecutableProperty,
    iconCommentExecutableProperty
  )

  protected abstract fun getVersionDetector(): ExecutableVersionDetector

  protected open fun getPathContributor(): ExecutableDetectPathContributor? {
    return pathContributor
  }

  /**
   * Serializes runTask so that reading both properties, changing the state id and launching happen
   * as one step per change.
   */
  private val taskLock = ReentrantLock()
  // Set when a task was requested while no servant scope was available
  private var isUnservedTaskExists = false

  private val servantLock = ReentrantLock()
  private var servant: PreemptiveCoroutineScope? = null

  /**
   * The first runTask runs before serve() can set a servant, so it only sets the unserved flag.
   */
  init {
    toolchainProperty.afterChange {
      runTask()
    }

    exePathNormalized.afterChange {
      runTask()
    }

    runTask()
  }

  /**
   * Provides the scope for detection tasks and suspends until cancelled; a second call cancels the
   * first call's scope before replacing it.
   */
  suspend fun serve() {
    coroutineScope {

      servantLock.withLock {
        servant?.cancel()
        servant = PreemptiveCoroutineScope("Get executable", this)
      }

      // With true, a task launches only if a request arrived while unserved; otherwise no new
      // detection is started.
      runTask(true)
      try {
        awaitCancellation()
      }
      finally {
        // Clears the servant on cancellation, so requests made later are flagged as unserved
        // again.
        servantLock.withLock {
          servant?.cancel()
          servant = null
        }
      }
    }
  }

  private fun runTask(cancelIfNoOldTask: Boolean = false) {
    taskLock.withLock {
      val toolchain = toolchainProperty.get()
      val exePath = exePathNormalized.get()

      // The id is updated even when no task can launch, so the state already reflects the newest
      // path and toolchain.
      currentState.changeId(exePath, toolchain?.name)

      servantLock.withLock {
        if (servant == null) {
          isUnservedTaskExists = true
        }
        else if (!cancelIfNoOldTask || isUnservedTaskExists) {
          isUnservedTaskExists = false
          servant?.launchCancelling(
            Dispatchers.IO + CoroutineName("Executable get: $exePath and toolchain name: ${toolchain?.name}")
          ) {
            ExecutableDetectUtil.fillExecutableInformation(project, name, currentState, toolchain, exePath, getPathContributor(), getVersionDetector())
          }
        }
      }
    }
  }

  /**
   * The text field writes into exePathNormalized, so typing triggers runTask through the listener
   * set in init.
   */
  fun classicTextFieldCreator(@Nls rowTitle: String): Panel.() -> Unit = {
    row(rowTitle) {
      val executableCell = textField()
        .bindText(exePathNormalized)
        .applyToComponent {
          emptyText.text = emptyTextExecutableProperty.get()
        }
        .align(AlignX.FILL)
      // Keeps the placeholder text in step with detection updates after the field is built.
      emptyTextExecutableProperty.afterChange {
        executableCell.component.emptyText.text = it
      }
    }
    commentCreator()()
  }

  fun commentCreator(): Panel.() -> Unit = {
    row {
      // The empty first cell, together with PARENT_GRID, places the comment under the field column
      // rather than under the row title.
      cell()
      val hyperlink = HyperlinkLabel(commentExecutableProperty.get()).apply {
        setFontSize(UIUtil.FontSize.SMALL)
      }
      val textCell = cell(hyperlink).bindText(commentExecutableProperty, ExternalToolConfigurableCommentCreatorClosure1x1x1(this@ExternalToolConfigurable))
      textCell.bindIcon(iconCommentExecutableProperty)
    }.layout(RowLayout.PARENT_GRID)
  }

  /**
   * The base version throws NotImplementedError, so a subclass must override it before it is
   * called.
   */
  open fun getLinkFromHyperlinkText(text: String): String {
    throw NotImplementedError()
  }
}
