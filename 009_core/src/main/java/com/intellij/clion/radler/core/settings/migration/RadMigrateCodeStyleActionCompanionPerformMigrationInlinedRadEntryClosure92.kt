/*
 * Produces a brace style from the CIDR block brace placement and the space-before-initializer-list
 * flag, with both inputs taken from the CIDR settings object.
 */
package com.intellij.clion.radler.core.settings.migration

import com.jetbrains.cidr.lang.settings.CidrCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure92(
    private val cidrCustomSettings: CidrCodeStyleSettings
) : () -> PredefinedValue {
    override fun invoke(): PredefinedValue {
        // Unlike the block-brace closure, this needs no common settings because both arguments
        // come from cidrCustomSettings.
        return RadMigrateCodeStyleAction.getBraceFormatStyleStyle(
            cidrCustomSettings.BLOCK_BRACE_PLACEMENT,
            cidrCustomSettings.SPACE_BEFORE_INIT_LIST
        ).asPredefinedType()
    }
}
