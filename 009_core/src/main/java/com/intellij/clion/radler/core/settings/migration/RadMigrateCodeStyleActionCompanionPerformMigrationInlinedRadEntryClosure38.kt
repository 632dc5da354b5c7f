/*
 * Copies the common catch-on-new-line flag unchanged into a PredefinedValue. The only conversion
 * is whatever asPredefinedType applies to the field's own type.
 */
package com.intellij.clion.radler.core.settings.migration

import com.intellij.psi.codeStyle.CommonCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure38(val commonSettings: CommonCodeStyleSettings) : () -> PredefinedValue {
    override fun invoke(): PredefinedValue {
        return commonSettings.CATCH_ON_NEW_LINE.asPredefinedType()
    }
}
