package com.intellij.clion.radler.core.settings.migration

import com.intellij.psi.codeStyle.CommonCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure5(val commonSettings : CommonCodeStyleSettings) : () -> PredefinedValue {
    override fun invoke(): PredefinedValue {
        return asPredefinedType(commonSettings.ALIGN_MULTILINE_ASSIGNMENT)
    }
}
