/*
 * Turns the Boolean KEEP_SIMPLE_BLOCKS_IN_ONE_LINE from the common code style settings into one of
 * two string labels, then wraps that label as a PredefinedValue when invoked.
 */
package com.intellij.clion.radler.core.settings.migration

import com.intellij.psi.codeStyle.CommonCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure16(
    private val commonSettings: CommonCodeStyleSettings
) : Function0<PredefinedValue> {
    /**
     * Here asPredefinedType receives a String rather than a Boolean, and the setting is read at
     * call time.
     */
    override fun invoke(): PredefinedValue {
        // Simple blocks kept on one line map to "DO_NOT_CHANGE", otherwise to "LINE_BREAK"
        return asPredefinedType(
            if (commonSettings.KEEP_SIMPLE_BLOCKS_IN_ONE_LINE) {
                "DO_NOT_CHANGE"
            } else {
                "LINE_BREAK"
            }
        )
    }
}
