// Stand-in for the absent IDE host: the protocol model through which the frontend hands the backend its C++ typing-assist settings.
package com.intellij.cpp.common.protocol.model

import com.jetbrains.rd.util.reactive.Property

enum class RdSmartBackspaceMode { OFF, AUTOINDENT, INDENT }
enum class RdPreprocessorIndent { None, Normal, LeaveAsIs }
enum class RdBraceFormatStyle { END_OF_LINE, END_OF_LINE_NO_SPACE, NEXT_LINE, NEXT_LINE_SHIFTED, NEXT_LINE_SHIFTED_2 }
enum class RdParsFormatStyle { INSIDE, OUTSIDE, OUTSIDE_AND_INSIDE, NONE }
enum class RdNamespaceIndentationKind { None, Inner, All }
enum class RdSmartBraceInsertType { DISABLED, ON_LBRACE, ON_ENTER, ON_ENTER_OR_LBRACE }

/** Each value stays null until the frontend sets it. */
class CppTypingAssistSettingsSyncModel {
  val smartBackspaceMode = Property<RdSmartBackspaceMode?>(null)
  val indentPreprocessorDirectives = Property<RdPreprocessorIndent?>(null)
  val hasSpaceBeforeStatementParentheses = Property<Boolean?>(null)
  val typeDeclarationBracesStyle = Property<RdBraceFormatStyle?>(null)
  val invocableDeclarationBracesStyle = Property<RdBraceFormatStyle?>(null)
  val anonymousMethodDeclarationBracesStyle = Property<RdBraceFormatStyle?>(null)
  val caseBlockBracesStyle = Property<RdBraceFormatStyle?>(null)
  val otherBracesStyle = Property<RdBraceFormatStyle?>(null)
  val namespaceDeclarationBracesStyle = Property<RdBraceFormatStyle?>(null)
  val requiresExpressionBracesStyle = Property<RdBraceFormatStyle?>(null)
  val expressionBracesStyle = Property<RdParsFormatStyle?>(null)
  val indentCaseFromSwitch = Property<Boolean?>(null)
  val indentAccessSpecifiersFromClass = Property<Boolean?>(null)
  val indentClassMembersFromAccessSpecifiers = Property<Boolean?>(null)
  val namespaceIndentation = Property<RdNamespaceIndentationKind?>(null)
  val placeNamespaceDefinitionsOnTheSameLine = Property<Boolean?>(null)
  val virtualSpaceOnEnter = Property<Boolean?>(null)
  val insertAsteriskInBlockComments = Property<Boolean?>(null)
  val braceInsertType = Property<RdSmartBraceInsertType?>(null)
  val smartIndentOnEnter = Property<Boolean?>(null)
  val reindentBlockOnRBrace = Property<Boolean?>(null)
  val generateDocumentationComment = Property<Boolean?>(null)
  val isReady = Property(false)
}
