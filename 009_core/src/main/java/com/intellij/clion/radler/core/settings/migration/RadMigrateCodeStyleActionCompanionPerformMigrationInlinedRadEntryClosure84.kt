/*
 * Lazily turns cidrCustomSettings.FUNCTION_PARAMETERS_NEW_LINE_AFTER_LPAR into a PredefinedValue.
 * Only the settings reference is stored, and the flag is read inside invoke.
 */
package com.intellij.clion.radler.core.settings.migration

import com.jetbrains.cidr.lang.settings.CidrCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure84(private val cidrCustomSettings: CidrCodeStyleSettings) : () -> PredefinedValue {
  override fun invoke(): PredefinedValue {
    return asPredefinedType(cidrCustomSettings.FUNCTION_PARAMETERS_NEW_LINE_AFTER_LPAR)
  }
}
