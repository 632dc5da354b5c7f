// Stand-in for the absent IDE host: a named child coroutine scope, cancelled with its parent.
@file:JvmName("CoroutineScopeKt")
package com.intellij.platform.util.coroutines

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun CoroutineScope.childScope(name: String, context: CoroutineContext = EmptyCoroutineContext, supervisor: Boolean = true): CoroutineScope =
  CoroutineScope(coroutineContext + context + CoroutineName(name) + (if (supervisor) SupervisorJob(coroutineContext.job) else kotlinx.coroutines.Job(coroutineContext.job)))
