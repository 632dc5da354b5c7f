package com.intellij.ide.g

import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.ide.plugins.PluginSet
import kotlinx.coroutines.CoroutineScope
import java.util.function.Consumer

/**
 * Waits until plugin initialization completes and hands the resulting [PluginSet] to [consumer].
 */
internal fun awaitPluginInit(consumer: Consumer<PluginSet>): suspend CoroutineScope.() -> Unit = {
  consumer.accept(PluginManagerCore.initPluginFuture.await())
}
