package com.intellij.clion.embedded.execution.custom

import com.intellij.openapi.util.Key

/**
 * The console command that resets the MCU of a debugged target, kept on the process handler of its
 * debug process by [McuResetAction.addResetMcuAction].
 */
internal val RESET_COMMAND: Key<String> = Key.create("clion.embedded.mcu.reset.command")
