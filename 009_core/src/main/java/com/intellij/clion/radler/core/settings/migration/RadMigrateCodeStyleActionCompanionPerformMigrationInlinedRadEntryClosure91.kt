/*
 * Produces a brace style for migration from the CIDR block brace placement, paired with the common
 * space-before-method-brace flag, through the same helper the function-brace closure uses.
 */
package com.intellij.clion.radler.core.settings.migration

import com.intellij.psi.codeStyle.CommonCodeStyleSettings
import com.jetbrains.cidr.lang.settings.CidrCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure91(
    private val cidrCustomSettings: CidrCodeStyleSettings,
    private val commonSettings: CommonCodeStyleSettings
) : () -> PredefinedValue {
    override fun invoke(): PredefinedValue {
        // Only the placement argument differs from the function-brace closure; the space flag is
        // the same method-brace setting.
        return RadMigrateCodeStyleAction.getBraceFormatStyleStyle(
            cidrCustomSettings.BLOCK_BRACE_PLACEMENT,
            commonSettings.SPACE_BEFORE_METHOD_LBRACE
        ).asPredefinedType()
    }
}
