// Stand-in for the absent IDE host: the project's C++ typing-assist options, a plain settings holder that turns ready once loaded.
package com.intellij.resharper.cpp.assist.utils

import com.intellij.codeInsight.editorActions.SmartBackspaceMode
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.resharper.cpp.assist.NamespaceIndentationKind
import com.intellij.resharper.cpp.assist.PreprocessorIndent
import com.intellij.resharper.cpp.assist.SmartBraceInsertType
import com.jetbrains.rd.util.reactive.Property

enum class BraceFormatStyle { END_OF_LINE, END_OF_LINE_NO_SPACE, NEXT_LINE, NEXT_LINE_SHIFTED, NEXT_LINE_SHIFTED_2 }
enum class ParsFormatStyle { INSIDE, OUTSIDE, OUTSIDE_AND_INSIDE, NONE }

class TypingAssistOptionsProvider {
  val isReady = Property(false)
  var smartBackspaceMode = SmartBackspaceMode.AUTOINDENT
  var indentPreprocessorDirectives = PreprocessorIndent.None
  var hasSpaceBeforeStatementParentheses = true
  var typeDeclarationBracesStyle = BraceFormatStyle.NEXT_LINE
  var invocableDeclarationBracesStyle = BraceFormatStyle.NEXT_LINE
  var anonymousMethodDeclarationBracesStyle = BraceFormatStyle.END_OF_LINE
  var caseBlockBracesStyle = BraceFormatStyle.NEXT_LINE_SHIFTED_2
  var otherBracesStyle = BraceFormatStyle.NEXT_LINE
  var namespaceDeclarationBracesStyle = BraceFormatStyle.NEXT_LINE
  var requiresExpressionBracesStyle = BraceFormatStyle.NEXT_LINE
  var expressionBracesStyle = ParsFormatStyle.INSIDE
  var indentCaseFromSwitch = true
  var indentAccessSpecifiersFromClass = false
  var indentClassMembersFromAccessSpecifiers = false
  var namespaceIndentation = NamespaceIndentationKind.All
  var placeNamespaceDefinitionsOnTheSameLine = false
  var virtualSpaceOnEnter = false
  var insertAsteriskInBlockComments = true
  var braceInsertType = SmartBraceInsertType.ON_ENTER
  var smartIndentOnEnter = true
  var reindentBlockOnRBrace = true
  var generateDocumentationComment = true

  companion object {
    fun getInstance(project: Project): TypingAssistOptionsProvider = project.service()
  }
}
