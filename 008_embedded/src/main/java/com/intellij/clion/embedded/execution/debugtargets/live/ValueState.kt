/*
 * Status of a watched value: unchanged, changed or in error.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

enum class ValueState { UNCHANGED, CHANGED, ERROR }
