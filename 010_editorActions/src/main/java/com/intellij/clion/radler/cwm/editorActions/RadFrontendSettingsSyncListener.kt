/*
 * Converts the editor's typing-assist enum values into their protocol-model counterparts so they
 * can be written into the sync model. Each mapper is an exhaustive when over its source enum and
 * pairs constants one to one by matching name, with no fallback branch. If a constant is added to
 * a source enum, compilation fails until a branch is added here.
 */
package com.intellij.clion.radler.cwm.editorActions

import com.intellij.codeInsight.editorActions.SmartBackspaceMode
import com.intellij.cpp.common.protocol.model.RdBraceFormatStyle
import com.intellij.cpp.common.protocol.model.RdNamespaceIndentationKind
import com.intellij.cpp.common.protocol.model.RdParsFormatStyle
import com.intellij.cpp.common.protocol.model.RdPreprocessorIndent
import com.intellij.cpp.common.protocol.model.RdSmartBackspaceMode
import com.intellij.cpp.common.protocol.model.RdSmartBraceInsertType
import com.intellij.resharper.cpp.assist.NamespaceIndentationKind
import com.intellij.resharper.cpp.assist.PreprocessorIndent
import com.intellij.resharper.cpp.assist.SmartBraceInsertType
import com.intellij.resharper.cpp.assist.utils.BraceFormatStyle
import com.intellij.resharper.cpp.assist.utils.ParsFormatStyle

/**
 * Used for indentPreprocessorDirectives. The model's constants share the source names, so Normal
 * maps to Normal.
 */
internal fun PreprocessorIndent.toModel(): RdPreprocessorIndent =
  when (this) {
    PreprocessorIndent.None -> RdPreprocessorIndent.None
    PreprocessorIndent.Normal -> RdPreprocessorIndent.Normal
    PreprocessorIndent.LeaveAsIs -> RdPreprocessorIndent.LeaveAsIs
  }

/**
 * Used for smartBackspaceMode. Its source enum comes from the platform's editorActions package,
 * not from the assist utilities.
 */
internal fun SmartBackspaceMode.toModel(): RdSmartBackspaceMode =
  when (this) {
    SmartBackspaceMode.OFF -> RdSmartBackspaceMode.OFF
    SmartBackspaceMode.AUTOINDENT -> RdSmartBackspaceMode.AUTOINDENT
    SmartBackspaceMode.INDENT -> RdSmartBackspaceMode.INDENT
  }

/**
 * Shared by all eight brace-style options in the sync loop, from typeDeclarationBracesStyle
 * through expressionBracesStyle.
 */
internal fun BraceFormatStyle.toModel(): RdBraceFormatStyle =
  when (this) {
    BraceFormatStyle.END_OF_LINE -> RdBraceFormatStyle.END_OF_LINE
    BraceFormatStyle.END_OF_LINE_NO_SPACE -> RdBraceFormatStyle.END_OF_LINE_NO_SPACE
    BraceFormatStyle.NEXT_LINE -> RdBraceFormatStyle.NEXT_LINE
    BraceFormatStyle.NEXT_LINE_SHIFTED -> RdBraceFormatStyle.NEXT_LINE_SHIFTED
    BraceFormatStyle.NEXT_LINE_SHIFTED_2 -> RdBraceFormatStyle.NEXT_LINE_SHIFTED_2
  }

internal fun ParsFormatStyle.toModel(): RdParsFormatStyle =
  when (this) {
    ParsFormatStyle.INSIDE -> RdParsFormatStyle.INSIDE
    ParsFormatStyle.OUTSIDE -> RdParsFormatStyle.OUTSIDE
    ParsFormatStyle.OUTSIDE_AND_INSIDE -> RdParsFormatStyle.OUTSIDE_AND_INSIDE
    ParsFormatStyle.NONE -> RdParsFormatStyle.NONE
  }

/**
 * Used for namespaceIndentation. None, Inner and All map to the model constants of the same names.
 */
internal fun NamespaceIndentationKind.toModel(): RdNamespaceIndentationKind =
  when (this) {
    NamespaceIndentationKind.None -> RdNamespaceIndentationKind.None
    NamespaceIndentationKind.Inner -> RdNamespaceIndentationKind.Inner
    NamespaceIndentationKind.All -> RdNamespaceIndentationKind.All
  }

/**
 * Used for braceInsertType. ON_ENTER_OR_LBRACE stays a single combined value and is not split into
 * its two triggers.
 */
internal fun SmartBraceInsertType.toModel(): RdSmartBraceInsertType =
  when (this) {
    SmartBraceInsertType.DISABLED -> RdSmartBraceInsertType.DISABLED
    SmartBraceInsertType.ON_LBRACE -> RdSmartBraceInsertType.ON_LBRACE
    SmartBraceInsertType.ON_ENTER -> RdSmartBraceInsertType.ON_ENTER
    SmartBraceInsertType.ON_ENTER_OR_LBRACE -> RdSmartBraceInsertType.ON_ENTER_OR_LBRACE
  }
