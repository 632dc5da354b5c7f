package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes

/** Gives the project's quick documentation targets their sessions' lifetimes: a new session ends the one before. */
class ThinClientEditorDocumentationTargetProvider(val project: Project) {
  private val sessions = SequentialLifetimes(project.lifetime)

  val nextLifetime: Lifetime
    get() = sessions.next()
}
