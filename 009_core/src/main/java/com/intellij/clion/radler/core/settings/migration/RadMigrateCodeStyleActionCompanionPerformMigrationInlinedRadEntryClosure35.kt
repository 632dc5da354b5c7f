/*
 * Passes the common blank-lines-around-methods count straight through as a PredefinedValue. There
 * is no clamping or validation, so negative or large stored values migrate as they are.
 */
package com.intellij.clion.radler.core.settings.migration

import com.intellij.psi.codeStyle.CommonCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure35(val commonSettings: CommonCodeStyleSettings) : () -> PredefinedValue {
    override fun invoke(): PredefinedValue {
        return commonSettings.BLANK_LINES_AROUND_METHOD.asPredefinedType()
    }
}
