/*
 * Builds the key paths for an indexed settings entry: first a marker key declaring the index, then
 * every child's entries nested under this entry's path.
 */
package com.intellij.clion.radler.core.settings.migration.liveTemplates

import com.jetbrains.rd.ide.model.BooleanValue
import com.jetbrains.rd.ide.model.KeyPathComponents
import com.jetbrains.rd.ide.model.PredefinedValue

class IndexedEntry(
    override val name: String,
    val index: String,
    val children: List<EntryBase> = emptyList()
) : EntryBase() {
    constructor(name: String, index: String, vararg children: EntryBase) : this(name, index, children.toList())

    override fun getRadSettingsEntries(prefix: String): List<Pair<KeyPathComponents, () -> PredefinedValue>> {
        // With prefix "P", name "N" and index "0", the children get the prefix "P/N/=0" and the
        // marker key becomes "P/N/=0/@KeyIndexDefined".
        val prefixAddition = "$prefix/$name/=$index"
        // The marker always comes first, and the child entries follow in list order, each child's
        // own entries kept together.
        return listOf(Pair(KeyPathComponents("$prefixAddition/@KeyIndexDefined")) { BooleanValue(true) },
                      *children.flatMap { it.getRadSettingsEntries(prefixAddition) }.toTypedArray())
    }
}
