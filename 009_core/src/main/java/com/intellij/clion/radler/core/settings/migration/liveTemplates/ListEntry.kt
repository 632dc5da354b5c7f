/*
 * Emits one key path that marks a single list value as present, with the value set to true.
 */
package com.intellij.clion.radler.core.settings.migration.liveTemplates

import com.jetbrains.rd.ide.model.BooleanValue
import com.jetbrains.rd.ide.model.KeyPathComponents
import com.jetbrains.rd.ide.model.PredefinedValue

class ListEntry(override val name: String, val value: String) : EntryBase() {
    override fun getRadSettingsEntries(prefix: String): List<Pair<KeyPathComponents, () -> PredefinedValue>> {
        return listOf(
            Pair(KeyPathComponents("$prefix/$name/=$value/@EntryIndexedValue")) { BooleanValue(true) })
    }
}
