/*
 * Launch and attach parameters read as an empty string when null; setters store values unchanged.
 */
@file:JvmName("DapDebuggersConfigurableKt")

package com.intellij.clion.toolchains.debugger

internal var CLionDapDebuggerSettings.nonNullLaunchParameters
  get() = launchParameters ?: ""
  set(value) {
    launchParameters = value
  }

internal var CLionDapDebuggerSettings.nonNullAttachParameters
  get() = attachParameters ?: ""
  set(value) {
    attachParameters = value
  }
