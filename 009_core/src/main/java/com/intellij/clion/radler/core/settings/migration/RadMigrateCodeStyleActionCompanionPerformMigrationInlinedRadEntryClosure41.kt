/*
 * Passes the CIDR constructor-initializer-list multiline alignment flag straight through as a
 * PredefinedValue. It reads only the CIDR-specific settings object given at construction.
 */
package com.intellij.clion.radler.core.settings.migration

import com.jetbrains.cidr.lang.settings.CidrCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure41(val cidrCustomSettings : CidrCodeStyleSettings) : () -> PredefinedValue {
    override fun invoke(): PredefinedValue {
        return cidrCustomSettings.CLASS_CONSTRUCTOR_INIT_LIST_ALIGN_MULTILINE.asPredefinedType()
    }
}
