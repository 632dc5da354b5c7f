/*
 * Registers the macro completion provider for basic completion at any element, also while indexes
 * are built; the provider decides which files get suggestions.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.codeInsight.completion.CompletionContributor
import com.intellij.codeInsight.completion.CompletionType
import com.intellij.openapi.project.DumbAware
import com.intellij.patterns.PlatformPatterns

class CLionMacroCompletionContributor : CompletionContributor(), DumbAware {
  init {
    extend(CompletionType.BASIC, PlatformPatterns.psiElement(), CLionMacroCompletionProvider())
  }
}
