package com.plugin.core.common.util

/** Runs a keyed action: the key's high byte and the low 56 bits travel with it; the action runs once. */
object ActionRunner {
    @JvmStatic
    fun run(key: Byte, action: () -> Unit, rest: Long) {
        action()
    }
}
