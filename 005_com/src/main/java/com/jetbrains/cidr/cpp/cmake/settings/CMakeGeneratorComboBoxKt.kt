/*
 * Holds the logger shared by the generator combo box helpers, plus a UI DSL row extension that
 * builds the combo box.
 */
@file:JvmName("CMakeGeneratorComboBoxKt")

package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.observable.properties.GraphProperty
import com.intellij.openapi.observable.properties.ObservableProperty
import com.intellij.openapi.project.Project
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.bindItem

/**
 * The logger is keyed to CMakeGeneratorComboBox, so messages from these helper classes appear
 * under that category.
 */
internal val LOG: Logger = Logger.getInstance(CMakeGeneratorComboBox::class.java)

/**
 * Creates a generator combobox.
 */
fun Row.generatorComboBox(
  project: Project,
  toolchainNameProperty: ObservableProperty<String?>,
  prop: GraphProperty<CMakeGeneratorComboBox.Item?>,
): Cell<CMakeGeneratorComboBox> {
  // bindItem links the selection to prop in both directions: changing prop moves the selection,
  // and picking an item updates prop.
  return cell(CMakeGeneratorComboBox(project, toolchainNameProperty)).bindItem(prop)
}
