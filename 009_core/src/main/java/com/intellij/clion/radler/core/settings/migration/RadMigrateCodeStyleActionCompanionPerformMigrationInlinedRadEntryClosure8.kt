/*
 * Reads ALIGN_MULTILINE_TERNARY_OPERATION from commonSettings at invoke time and does not convert
 * the raw flag directly. It is first mapped through
 * RadMigrateCodeStyleAction.getTernaryOperatorAlignStyle, and that result is wrapped by
 * asPredefinedType.
 */
package com.intellij.clion.radler.core.settings.migration

import com.intellij.psi.codeStyle.CommonCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure8(private val commonSettings: CommonCodeStyleSettings) : () -> PredefinedValue {
  override fun invoke(): PredefinedValue {
    return asPredefinedType(RadMigrateCodeStyleAction.getTernaryOperatorAlignStyle(commonSettings.ALIGN_MULTILINE_TERNARY_OPERATION))
  }
}
