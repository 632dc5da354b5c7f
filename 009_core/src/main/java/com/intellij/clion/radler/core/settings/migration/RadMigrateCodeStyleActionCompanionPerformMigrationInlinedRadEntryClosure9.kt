/*
 * Reads the blank-lines-around-class count from the common settings when invoked and wraps it as a
 * predefined value for the migrated setting.
 */
package com.intellij.clion.radler.core.settings.migration

import com.intellij.psi.codeStyle.CommonCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure9(
    private val commonSettings: CommonCodeStyleSettings
) : () -> PredefinedValue {
    override fun invoke(): PredefinedValue {
        // The field is read on each call, not at construction, so later edits to commonSettings
        // are picked up.
        return commonSettings.BLANK_LINES_AROUND_CLASS.asPredefinedType()
    }
}
