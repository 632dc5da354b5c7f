/*
 * Validates the OpenOCD path field: its current text goes to validateOpenOCD, and the builder
 * turns that result into a warning labelled OpenOCD.
 */
package com.intellij.clion.embedded.execution.ui

import com.intellij.clion.embedded.execution.validateOpenOCD
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.layout.ValidationInfoBuilder

/**
 * Being suspend, this must run inside a coroutine; whatever the builder returns, null included, is
 * passed straight back.
 */
internal suspend fun openOcdPathValidator(builder: ValidationInfoBuilder, field: TextFieldWithBrowseButton): ValidationInfo? {
    return builder.warningFromValidationResult(validateOpenOCD(field.text), "OpenOCD")
}
