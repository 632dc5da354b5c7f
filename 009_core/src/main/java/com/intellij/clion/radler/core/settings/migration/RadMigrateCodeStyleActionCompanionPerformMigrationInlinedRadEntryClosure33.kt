/*
 * Produces a brace-style value from the general common brace style combined with the
 * space-before-switch-brace flag. It uses the same two-argument getBraceFormatStyleStyle call as
 * the class-brace closure.
 */
package com.intellij.clion.radler.core.settings.migration

import com.intellij.psi.codeStyle.CommonCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure33(val commonSettings: CommonCodeStyleSettings) : () -> PredefinedValue {
    override fun invoke(): PredefinedValue {
        return RadMigrateCodeStyleAction.getBraceFormatStyleStyle(commonSettings.BRACE_STYLE, commonSettings.SPACE_BEFORE_SWITCH_LBRACE).asPredefinedType()
    }
}
