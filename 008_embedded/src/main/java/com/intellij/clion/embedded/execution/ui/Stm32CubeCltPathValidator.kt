/*
 * Validates the Stm32CubeCLT path field by passing its text to validateStm32CubeClt and having the
 * builder map the result onto a warning labelled Stm32CubeCLT.
 */
package com.intellij.clion.embedded.execution.ui

import com.intellij.clion.embedded.execution.validateStm32CubeClt
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.layout.ValidationInfoBuilder

/**
 * Suspend, so callable only from a coroutine; the builder's nullable result is returned unchanged.
 */
internal suspend fun stm32CubeCltPathValidator(builder: ValidationInfoBuilder, field: TextFieldWithBrowseButton): ValidationInfo? {
    return builder.warningFromValidationResult(validateStm32CubeClt(field.text), "Stm32CubeCLT")
}
