/*
 * Sorts the continuation indent into "None", "Single" or "Double" by comparing it with the regular
 * indent size, then wraps that label as a predefined value.
 */
package com.intellij.clion.radler.core.settings.migration

import com.intellij.psi.codeStyle.CommonCodeStyleSettings
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.asPredefinedType

class RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure95(
    private val indentOptions: CommonCodeStyleSettings.IndentOptions
) : () -> PredefinedValue {
    override fun invoke(): PredefinedValue {
        // Continuation indent is expressed relative to the regular indent size
        return (if (indentOptions.CONTINUATION_INDENT_SIZE == 0) "None" else {
            // Equal or smaller sizes count as Single. With INDENT_SIZE 4, a continuation of 4 or 2
            // gives "Single" and 8 gives "Double". Only exactly 0 gives "None".
            if (indentOptions.CONTINUATION_INDENT_SIZE <= indentOptions.INDENT_SIZE) {
                "Single"
            } else {
                "Double"
            }
        }).asPredefinedType()
    }
}
