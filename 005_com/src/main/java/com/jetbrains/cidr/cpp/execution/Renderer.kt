/*
 * Renders list entries for run configurations. ExplicitTargetItem rows show their text followed by
 * a grayed hint. ExplicitTargetItemBase rows show their icon and text. The base renderer receives
 * the helper's several-projects flag.
 */
package com.jetbrains.cidr.cpp.execution

import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.execution.CidrRunConfigurationEditorUtil
import com.jetbrains.cidr.ui.printerFor

import javax.swing.JList

private class Renderer(helper: CMakeBuildConfigurationHelper) :
  CidrRunConfigurationEditorUtil.RunConfigurationsRenderer(helper.hasTargetsInSeveralProjects(),
                            printerFor(ExplicitTargetItem::class.java) { item, itemState ->
                              append(item.text)
                              append(" ")
                              /**
                               * The hint's gray style is given itemState, so it follows the row's
                               * current drawing state.
                               */
                              appendGrayed(CMakeBundle.message("cmake.explicit.target.empty.text"), itemState)
                            },
                            printerFor(ExplicitTargetItemBase::class.java) { item, _ ->
                              icon = item.icon
                              append(item.text)
                            })
{
  override fun getSeparatorAbove(list: JList<*>, value: Any?, index: Int): String?
  {
    // An empty separator is returned for any row that directly follows an ExplicitTargetItem. For
    // every other row, including the first, the base renderer decides.
    return if (index > 0 && list.model.getElementAt(index - 1) is ExplicitTargetItem)
    {
      ""
    }
    else super.getSeparatorAbove(list, value, index)
  }
}
