/*
 * Turns the CIDR flag for a new line before the constructor initializer-list colon into a style
 * value. It does this through RadMigrateCodeStyleAction.getSimpleEmbeddedStatementStyle, then
 * wraps the result as a PredefinedValue.
 */
package com.intellij.clion.radler.core.settings.migration

import com.jetbrains.cidr.lang.settings.CidrCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure49(val cidrCustomSettings : CidrCodeStyleSettings) : () -> PredefinedValue {
    override fun invoke(): PredefinedValue {
        return RadMigrateCodeStyleAction.getSimpleEmbeddedStatementStyle(
            cidrCustomSettings.CLASS_CONSTRUCTOR_INIT_LIST_NEW_LINE_BEFORE_COLON).asPredefinedType()
    }
}
