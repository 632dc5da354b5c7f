/*
 * Renders generator combo box items in groups under one separator. The separator text comes from
 * the owner and is cut to at most 80 characters, keeping the last 3 after the ellipsis. While the
 * owner is loading, the separator sits above the model's first element with an animated spinner.
 * Otherwise it sits above firstPredefinedGenerator. Items that implement Customizable draw
 * themselves, and all others use the default renderer text.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.openapi.ui.popup.ListSeparator
import com.intellij.openapi.util.text.StringUtil
import com.intellij.ui.AnimatedIcon
import com.intellij.ui.GroupedComboBoxRenderer
import com.intellij.ui.SimpleColoredComponent

class CMakeGeneratorComboBoxClosure2(
  private val owner: CMakeGeneratorComboBox,
) : GroupedComboBoxRenderer<CMakeGeneratorComboBox.Item?>(owner) {
  override fun separatorFor(value: CMakeGeneratorComboBox.Item?): ListSeparator? {
    val shortenText = StringUtil.shortenTextWithEllipsis(owner.separatorText, 80, 3)
    return when {
      owner.isLoading && owner.model.getElementAt(0) == value -> ListSeparator(shortenText, AnimatedIcon.Default.INSTANCE)
      // While loading, no other row gets a separator, not even firstPredefinedGenerator.
      owner.isLoading -> null
      value == owner.firstPredefinedGenerator -> ListSeparator(shortenText)
      else -> null
    }
  }

  /**
   * A null item renders as empty text.
   */
  override fun getText(item: CMakeGeneratorComboBox.Item?): String = item?.toString() ?: ""

  override fun customize(
    item: SimpleColoredComponent,
    value: CMakeGeneratorComboBox.Item?,
    index: Int,
    isSelected: Boolean,
    cellHasFocus: Boolean,
  ) {
    if (value is CMakeGeneratorComboBox.Customizable) {
      value.customize(item, owner)
    }
    else {
      super.customize(item, value, index, isSelected, cellHasFocus)
    }
  }
}
