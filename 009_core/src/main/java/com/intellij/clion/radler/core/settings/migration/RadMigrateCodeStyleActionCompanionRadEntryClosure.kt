/*
 * Wraps any accessor lambda so that its result, read again on each call, is returned as a
 * predefined value.
 */
package com.intellij.clion.radler.core.settings.migration

import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionRadEntryClosure(
    private val accessor: () -> Any?
) : () -> PredefinedValue {
    override fun invoke(): PredefinedValue {
        return accessor().asPredefinedType()
    }
}
