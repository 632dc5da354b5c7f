/*
 * Converts the common code style field SPACE_AFTER_COMMA_IN_TYPE_ARGUMENTS into a PredefinedValue,
 * deferring the read until the function is invoked.
 */
package com.intellij.clion.radler.core.settings.migration

import com.intellij.psi.codeStyle.CommonCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure18(
    private val commonSettings: CommonCodeStyleSettings
) : Function0<PredefinedValue> {
    /**
     * The field is read on each call, not at construction, so it reflects the current state of
     * commonSettings.
     */
    override fun invoke(): PredefinedValue {
        return asPredefinedType(commonSettings.SPACE_AFTER_COMMA_IN_TYPE_ARGUMENTS)
    }
}
