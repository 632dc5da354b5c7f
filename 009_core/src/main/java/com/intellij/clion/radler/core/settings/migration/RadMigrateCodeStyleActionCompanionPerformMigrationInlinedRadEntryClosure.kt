/*
 * Wraps a Boolean captured at construction in a zero-argument function that turns it into a
 * PredefinedValue when invoked.
 */
package com.intellij.clion.radler.core.settings.migration

import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure(
    private val cfIsEnabled: Boolean
) : Function0<PredefinedValue> {
    /**
     * The flag is a private val, so every call converts the same input.
     */
    override fun invoke(): PredefinedValue {
        return asPredefinedType(cfIsEnabled)
    }
}
