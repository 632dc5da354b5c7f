/*
 * Column name and width persisted as attributes of an XML column tag.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.util.xmlb.annotations.Attribute
import com.intellij.util.xmlb.annotations.Tag

@Tag("column")
data class LiveWatchColumnFormat(
    @Attribute var name: String = "",
    @Attribute var width: Int = 0
)
