/*
 * Collapses the CIDR namespace-member indent and the nested-namespace one-line flag into one of
 * three strings, None, Inner or All, wrapped as a PredefinedValue.
 */
package com.intellij.clion.radler.core.settings.migration

import com.jetbrains.cidr.lang.settings.CidrCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure39(val cidrCustomSettings : CidrCodeStyleSettings) : () -> PredefinedValue {
    override fun invoke(): PredefinedValue {
        return (
            when {
                // Only a positive indent counts. For example, an indent of 4 with nested
                // namespaces kept on one line gives Inner, while 0 or a negative value gives None
                // whatever the flag is.
                cidrCustomSettings.INDENT_NAMESPACE_MEMBERS > 0 -> {
                    if (cidrCustomSettings.KEEP_NESTED_NAMESPACES_IN_ONE_LINE) "Inner" else "All"
                }

                else -> "None"
            }).asPredefinedType()
    }
}
