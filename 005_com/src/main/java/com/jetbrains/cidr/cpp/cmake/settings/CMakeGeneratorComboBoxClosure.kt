/*
 * Combo box model that, before passing the selection to its superclass, records on the owner which
 * of the two placeholder items, DefaultGeneratorItem or NoGeneratorItem, was last picked.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.ui.CollectionComboBoxModel

class CMakeGeneratorComboBoxClosure(
  defaultItems: List<CMakeGeneratorComboBox.Item>,
  private val owner: CMakeGeneratorComboBox,
) : CollectionComboBoxModel<CMakeGeneratorComboBox.Item>(defaultItems) {

  override fun setSelectedItem(item: Any?) {
    // Identity checks mean any other item leaves lastEmptyGenerator unchanged, though it is still
    // selected.
    when {
      item === CMakeGeneratorComboBox.DefaultGeneratorItem -> owner.lastEmptyGenerator = CMakeGeneratorComboBox.DefaultGeneratorItem
      item === CMakeGeneratorComboBox.NoGeneratorItem -> owner.lastEmptyGenerator = CMakeGeneratorComboBox.NoGeneratorItem
    }
    super.setSelectedItem(item)
  }
}
