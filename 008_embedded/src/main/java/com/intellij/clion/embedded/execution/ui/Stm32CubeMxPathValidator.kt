/*
 * Validates the Stm32CubeMX path field: validateStm32CubeMx checks its text, and the builder turns
 * the result into a warning labelled Stm32CubeMX.
 */
package com.intellij.clion.embedded.execution.ui

import com.intellij.clion.embedded.execution.validateStm32CubeMx
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.layout.ValidationInfoBuilder

/**
 * Suspend, so it must be called from a coroutine; the builder's nullable result comes back as is.
 */
internal suspend fun stm32CubeMxPathValidator(builder: ValidationInfoBuilder, field: TextFieldWithBrowseButton): ValidationInfo? {
    return builder.warningFromValidationResult(validateStm32CubeMx(field.text), "Stm32CubeMX")
}
