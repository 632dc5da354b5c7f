package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.openapi.observable.properties.ObservableProperty
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.ComboBox
import com.intellij.ui.CollectionComboBoxModel
import com.intellij.ui.SimpleColoredComponent
import com.jetbrains.cidr.cpp.toolchains.CMakeExecutableTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The CMake generator of a profile: the default one, none (CMake decides), or one of the generators the toolchain's
 * CMake offers (with their extra generators: the long names), loaded in the background under a "loading" separator.
 */
class CMakeGeneratorComboBox(val project: Project, val toolchainNameProperty: ObservableProperty<String?>) : ComboBox<CMakeGeneratorComboBox.Item>() {
  interface Item

  /** An item that draws itself. */
  interface Customizable {
    fun customize(component: SimpleColoredComponent, owner: CMakeGeneratorComboBox)
  }

  object DefaultGeneratorItem : Item, Customizable {
    override fun customize(component: SimpleColoredComponent, owner: CMakeGeneratorComboBox) = component.append("Use default")

    override fun toString(): String = "Use default"
  }

  object NoGeneratorItem : Item {
    override fun toString(): String = "Let CMake decide"
  }

  data class GeneratorItem(val name: String) : Item {
    override fun toString(): String = name
  }

  /** The generators read, or why none could be. */
  class GenerationGetResult(val generators: List<String>, val error: String?)

  var lastEmptyGenerator: Item = DefaultGeneratorItem
  var isLoading: Boolean = false
    private set
  var separatorText: String = ""
    private set
  var firstPredefinedGenerator: Item? = null
    private set

  init {
    model = CMakeGeneratorComboBoxClosure(listOf(DefaultGeneratorItem, NoGeneratorItem), this)
    renderer = CMakeGeneratorComboBoxClosure2(this)
  }

  /** Loads the generators of the toolchain's CMake and shows them. */
  suspend fun updateGeneratorList(scope: CoroutineScope) {
    isLoading = true
    separatorText = "Loading CMake generators..."
    CMakeGeneratorComboBoxUpdateGeneratorListClosure1x1(this, getLongCMakeGenerators(scope)).invoke(scope)
  }

  /** Each generator with its extra generators ("EXTRA - GENERATOR"), in the order CMake lists them. */
  suspend fun getLongCMakeGenerators(scope: CoroutineScope): GenerationGetResult {
    val capabilities = withContext(Dispatchers.IO) { CMakeGeneratorComboBoxGetLongCMakeGeneratorsCMakeCapabilitiesClosure1x1(CMakeExecutableTool).invoke(this) }
                       ?: return GenerationGetResult(emptyList(), "Failed to get CMake capabilities")
    val names = capabilities.generators.flatMapIndexed { index, generator ->
      listOf(generator.name to index * 2) + generator.extraGenerators.map { "$it - ${generator.name}" to index * 2 + 1 }
    }
    return GenerationGetResult(names.sortedWith(CMakeGeneratorComboBoxGetLongCMakeGeneratorsInlinedSortedByClosure()).map { it.first }, null)
  }

  fun setGeneratorItems(result: GenerationGetResult) {
    val generators = result.generators.map { GeneratorItem(it) }
    firstPredefinedGenerator = generators.firstOrNull()
    separatorText = result.error ?: "CMake generators"
    isLoading = false
    (model as CollectionComboBoxModel<Item>).replaceAll(listOf(DefaultGeneratorItem, NoGeneratorItem) + generators)
  }
}
