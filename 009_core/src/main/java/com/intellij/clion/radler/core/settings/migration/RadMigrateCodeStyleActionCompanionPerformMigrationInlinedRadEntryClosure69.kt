package com.intellij.clion.radler.core.settings.migration

import com.jetbrains.cidr.lang.settings.CidrCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure69(val cidrCustomSettings : CidrCodeStyleSettings) : () -> PredefinedValue {
    override fun invoke(): PredefinedValue {
        return asPredefinedType(cidrCustomSettings.SPACE_BEFORE_REFERENCE_IN_DECLARATION)
    }
}
