/*
 * Unlike single-field closures, this one derives one value from two CIDR settings read together at
 * invoke time.
 */
package com.intellij.clion.radler.core.settings.migration

import com.jetbrains.cidr.lang.settings.CidrCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure89(private val cidrCustomSettings: CidrCodeStyleSettings) : () -> PredefinedValue {
  override fun invoke(): PredefinedValue {
    // NAMESPACE_BRACE_PLACEMENT and SPACE_BEFORE_NAMESPACE_LBRACE go to getBraceFormatStyleStyle
    // in that order. The combined style is then converted to a PredefinedValue.
    return asPredefinedType(
      RadMigrateCodeStyleAction.getBraceFormatStyleStyle(
        cidrCustomSettings.NAMESPACE_BRACE_PLACEMENT,
        cidrCustomSettings.SPACE_BEFORE_NAMESPACE_LBRACE
      )
    )
  }
}
