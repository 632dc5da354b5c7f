/*
 * Suggests macro references during completion, but only in files that carry a supplier under
 * MACROS_SUPPLIER; other files get nothing.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.codeInsight.completion.CompletionParameters
import com.intellij.codeInsight.completion.CompletionProvider
import com.intellij.codeInsight.completion.CompletionResultSet
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.ide.macro.Macro
import com.intellij.openapi.util.Key
import com.intellij.util.ProcessingContext
import java.util.function.Supplier

class CLionMacroCompletionProvider : CompletionProvider<CompletionParameters>() {
  override fun addCompletions(parameters: CompletionParameters, context: ProcessingContext, result: CompletionResultSet) {
    // Reads the user data from the original file, because completion runs on a copy of it.
    val macroSupplier = parameters.originalFile.getUserData(MACROS_SUPPLIER) ?: return
    // The supplier is queried on each completion, so the offered macros follow its current list.
    val macros = macroSupplier.get()
    for (macro in macros) {
      val name = macro.name
      // Each suggestion inserts the reference form, e.g. "$Pid$", with the macro's description
      // shown as type text.
      val element = LookupElementBuilder.create(macroReference(name))
        .withTypeText(macro.description)
      result.addElement(element)
    }
  }

  companion object {
    val MACROS_SUPPLIER: Key<Supplier<List<Macro>>> = Key.create("CLionMacroCompletionProvider.MACROS_SUPPLIER")
  }
}
