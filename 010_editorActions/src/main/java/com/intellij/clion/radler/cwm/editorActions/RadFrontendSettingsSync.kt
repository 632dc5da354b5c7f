package com.intellij.clion.radler.cwm.editorActions

import com.intellij.cpp.common.protocol.model.CppTypingAssistSettingsSyncModel
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.resharper.cpp.assist.utils.TypingAssistOptionsProvider
import com.jetbrains.rd.protocol.SolutionExtListener
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.nextTrueValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class RadFrontendSettingsSync : SolutionExtListener<CppTypingAssistSettingsSyncModel> {
  override fun extensionCreated(lifetime: Lifetime, session: ClientProjectSession, model: CppTypingAssistSettingsSyncModel) {
    lifetime.coroutineScope.launch(Dispatchers.EDT) {
      val optionsProvider = TypingAssistOptionsProvider.getInstance(session.project)
      optionsProvider.isReady.nextTrueValue()

      // Push the current options to the model every 100 ms for as long as the lifetime is alive
      while (true) {
        val value = optionsProvider.smartBackspaceMode
        model.smartBackspaceMode.set(value.toModel())
        val value1 = optionsProvider.indentPreprocessorDirectives
        model.indentPreprocessorDirectives.set(value1.toModel())
        val value2 = optionsProvider.hasSpaceBeforeStatementParentheses
        model.hasSpaceBeforeStatementParentheses.set(value2)
        val value3 = optionsProvider.typeDeclarationBracesStyle
        model.typeDeclarationBracesStyle.set(value3.toModel())
        val value4 = optionsProvider.invocableDeclarationBracesStyle
        model.invocableDeclarationBracesStyle.set(value4.toModel())
        val value5 = optionsProvider.anonymousMethodDeclarationBracesStyle
        model.anonymousMethodDeclarationBracesStyle.set(value5.toModel())
        val value6 = optionsProvider.caseBlockBracesStyle
        model.caseBlockBracesStyle.set(value6.toModel())
        val value7 = optionsProvider.otherBracesStyle
        model.otherBracesStyle.set(value7.toModel())
        val value8 = optionsProvider.namespaceDeclarationBracesStyle
        model.namespaceDeclarationBracesStyle.set(value8.toModel())
        val value9 = optionsProvider.requiresExpressionBracesStyle
        model.requiresExpressionBracesStyle.set(value9.toModel())
        val value10 = optionsProvider.expressionBracesStyle
        model.expressionBracesStyle.set(value10.toModel())
        val value11 = optionsProvider.indentCaseFromSwitch
        model.indentCaseFromSwitch.set(value11)
        val value12 = optionsProvider.indentAccessSpecifiersFromClass
        model.indentAccessSpecifiersFromClass.set(value12)
        val value13 = optionsProvider.indentClassMembersFromAccessSpecifiers
        model.indentClassMembersFromAccessSpecifiers.set(value13)
        val value14 = optionsProvider.namespaceIndentation
        model.namespaceIndentation.set(value14.toModel())
        val value15 = optionsProvider.placeNamespaceDefinitionsOnTheSameLine
        model.placeNamespaceDefinitionsOnTheSameLine.set(value15)
        val value16 = optionsProvider.virtualSpaceOnEnter
        model.virtualSpaceOnEnter.set(value16)
        val value17 = optionsProvider.insertAsteriskInBlockComments
        model.insertAsteriskInBlockComments.set(value17)
        val value18 = optionsProvider.braceInsertType
        model.braceInsertType.set(value18.toModel())
        val value19 = optionsProvider.smartIndentOnEnter
        model.smartIndentOnEnter.set(value19)
        val value20 = optionsProvider.reindentBlockOnRBrace
        model.reindentBlockOnRBrace.set(value20)
        val value21 = optionsProvider.generateDocumentationComment
        model.generateDocumentationComment.set(value21)
        model.isReady.set(true)

        delay(100.milliseconds)
      }
    }
  }
}
