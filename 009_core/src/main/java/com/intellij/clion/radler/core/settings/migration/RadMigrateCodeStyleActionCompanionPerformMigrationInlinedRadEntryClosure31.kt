/*
 * Produces the brace-style value for class declarations. It passes the common class brace style
 * and the space-before-class-brace flag to RadMigrateCodeStyleAction.getBraceFormatStyleStyle and
 * wraps the result as a PredefinedValue.
 */
package com.intellij.clion.radler.core.settings.migration

import com.intellij.psi.codeStyle.CommonCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure31(val commonSettings: CommonCodeStyleSettings) : () -> PredefinedValue {
    override fun invoke(): PredefinedValue {
        return RadMigrateCodeStyleAction.getBraceFormatStyleStyle(commonSettings.CLASS_BRACE_STYLE, commonSettings.SPACE_BEFORE_CLASS_LBRACE).asPredefinedType()
    }
}
