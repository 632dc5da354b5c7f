package com.intellij.clion.radler.core.settings.migration.liveTemplates

import com.jetbrains.rd.ide.model.KeyPathComponents
import com.jetbrains.rd.ide.model.PredefinedValue

/** One entry of a migrated settings tree: yields the backend settings (key path -> value) under a key prefix. */
abstract class EntryBase {
    abstract val name: String

    abstract fun getRadSettingsEntries(prefix: String): List<Pair<KeyPathComponents, () -> PredefinedValue>>
}
