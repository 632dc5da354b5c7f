// Stand-in for the absent IDE host: the run configuration editor's target combo renderer (its printers per item class).
package com.jetbrains.cidr.execution

import com.jetbrains.cidr.ui.ItemPrinter
import javax.swing.JList

class CidrRunConfigurationEditorUtil {
  open class RunConfigurationsRenderer(val showProjectNames: Boolean, vararg printers: ItemPrinter<*>) {
    val printers = printers.toList()

    open fun getSeparatorAbove(list: JList<*>, value: Any?, index: Int): String? = null
  }
}
