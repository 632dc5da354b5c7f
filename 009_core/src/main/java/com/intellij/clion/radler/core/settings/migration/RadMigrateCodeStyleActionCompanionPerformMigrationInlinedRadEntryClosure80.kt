/*
 * Always returns asPredefinedType(false), whatever any settings hold. It takes no settings object
 * and keeps no state.
 */
package com.intellij.clion.radler.core.settings.migration

import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure80 : () -> PredefinedValue {
  override fun invoke(): PredefinedValue {
    return asPredefinedType(false)
  }
}
