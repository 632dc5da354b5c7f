package com.intellij.clion.embedded.execution.ui

import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.layout.ValidationInfoBuilder

// Validator of the OpenOCD location field, run by validateAsync
internal class EmbeddedSettingsUIComponentClosure2x1x1x2 : suspend (ValidationInfoBuilder, TextFieldWithBrowseButton) -> ValidationInfo? {
  override suspend fun invoke(builder: ValidationInfoBuilder, field: TextFieldWithBrowseButton): ValidationInfo? = openOcdPathValidator(builder, field)
}
