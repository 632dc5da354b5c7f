// Stand-in for the absent IDE host: the backend's code-style entries (key path -> value) kept in a scheme.
package com.jetbrains.rider.settings

import com.intellij.psi.codeStyle.CodeStyleSettings
import com.intellij.psi.codeStyle.CustomCodeStyleSettings
import com.jetbrains.rd.ide.model.KeyPathComponents
import com.jetbrains.rd.ide.model.PredefinedValue

class RiderCustomCodeStyleSettings(container: CodeStyleSettings) : CustomCodeStyleSettings("RiderCodeStyleSettings", container) {
  val data: MutableMap<KeyPathComponents, PredefinedValue> = LinkedHashMap()
}
