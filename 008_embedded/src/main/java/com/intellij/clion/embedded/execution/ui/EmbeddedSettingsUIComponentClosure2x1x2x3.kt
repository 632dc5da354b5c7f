package com.intellij.clion.embedded.execution.ui

import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.layout.ValidationInfoBuilder

// Validator of the STM32CubeMX location field, run by validateAsync
internal class EmbeddedSettingsUIComponentClosure2x1x2x3 : suspend (ValidationInfoBuilder, TextFieldWithBrowseButton) -> ValidationInfo? {
  override suspend fun invoke(builder: ValidationInfoBuilder, field: TextFieldWithBrowseButton): ValidationInfo? = stm32CubeMxPathValidator(builder, field)
}
