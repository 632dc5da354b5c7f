// Stand-in for the absent IDE host: work started while a component is shown; a component here counts as shown once it is built.
@file:JvmName("LaunchOnShowKt")
package com.intellij.util.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.swing.JComponent
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private val showScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

fun JComponent.launchOnShow(debugName: String, context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
  showScope.launch(context) { block() }

/** Runs [block] once, when the component is first shown (here: at once). */
fun JComponent.initOnShow(debugName: String, block: suspend CoroutineScope.() -> Unit): Job =
  showScope.launch { block() }
