/*
 * Reads the indent size from the indent options when invoked and wraps the integer as a predefined
 * value.
 */
package com.intellij.clion.radler.core.settings.migration

import com.intellij.psi.codeStyle.CommonCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure94(
    private val indentOptions: CommonCodeStyleSettings.IndentOptions
) : () -> PredefinedValue {
    override fun invoke(): PredefinedValue {
        // The raw count goes to the conversion as is, with no scaling or clamping applied first.
        return indentOptions.INDENT_SIZE.asPredefinedType()
    }
}
