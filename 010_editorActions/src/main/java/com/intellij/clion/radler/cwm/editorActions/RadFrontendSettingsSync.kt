/*
 * Mirrors a project's C++ typing-assist options into a protocol model when that model's extension
 * is created for a client session. Once the options provider reports ready, a coroutine on the EDT
 * copies every option into the model, converts enum values with the toModel mappers, and then
 * raises the model's isReady flag. The copy repeats on a fixed interval rather than reacting to
 * change events, so the model can lag the options briefly. The loop has no exit of its own and
 * stops when its coroutine is cancelled with the lifetime.
 */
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
  /**
   * Each call starts its own polling coroutine, bound to the lifetime it is given.
   */
  override fun extensionCreated(lifetime: Lifetime, session: ClientProjectSession, model: CppTypingAssistSettingsSyncModel) {
    lifetime.coroutineScope.launch(Dispatchers.EDT) {
      val optionsProvider = TypingAssistOptionsProvider.getInstance(session.project)
      // Suspends until isReady turns true, so no option is read from a provider that has not
      // finished loading.
      optionsProvider.isReady.nextTrueValue()

      // Push the current options to the model every 100 ms for as long as the lifetime is alive
      while (true) {
        // Enum-typed options go through the toModel mappers, while Boolean ones are set as they
        // are.
        model.smartBackspaceMode.set(optionsProvider.smartBackspaceMode.toModel())
        model.indentPreprocessorDirectives.set(optionsProvider.indentPreprocessorDirectives.toModel())
        model.hasSpaceBeforeStatementParentheses.set(optionsProvider.hasSpaceBeforeStatementParentheses)
        model.typeDeclarationBracesStyle.set(optionsProvider.typeDeclarationBracesStyle.toModel())
        model.invocableDeclarationBracesStyle.set(optionsProvider.invocableDeclarationBracesStyle.toModel())
        model.anonymousMethodDeclarationBracesStyle.set(optionsProvider.anonymousMethodDeclarationBracesStyle.toModel())
        model.caseBlockBracesStyle.set(optionsProvider.caseBlockBracesStyle.toModel())
        model.otherBracesStyle.set(optionsProvider.otherBracesStyle.toModel())
        model.namespaceDeclarationBracesStyle.set(optionsProvider.namespaceDeclarationBracesStyle.toModel())
        model.requiresExpressionBracesStyle.set(optionsProvider.requiresExpressionBracesStyle.toModel())
        model.expressionBracesStyle.set(optionsProvider.expressionBracesStyle.toModel())
        model.indentCaseFromSwitch.set(optionsProvider.indentCaseFromSwitch)
        model.indentAccessSpecifiersFromClass.set(optionsProvider.indentAccessSpecifiersFromClass)
        model.indentClassMembersFromAccessSpecifiers.set(optionsProvider.indentClassMembersFromAccessSpecifiers)
        model.namespaceIndentation.set(optionsProvider.namespaceIndentation.toModel())
        model.placeNamespaceDefinitionsOnTheSameLine.set(optionsProvider.placeNamespaceDefinitionsOnTheSameLine)
        model.virtualSpaceOnEnter.set(optionsProvider.virtualSpaceOnEnter)
        model.insertAsteriskInBlockComments.set(optionsProvider.insertAsteriskInBlockComments)
        model.braceInsertType.set(optionsProvider.braceInsertType.toModel())
        model.smartIndentOnEnter.set(optionsProvider.smartIndentOnEnter)
        model.reindentBlockOnRBrace.set(optionsProvider.reindentBlockOnRBrace)
        model.generateDocumentationComment.set(optionsProvider.generateDocumentationComment)
        // This is set after every field, so the first time isReady turns true the model already
        // holds a full set of values.
        model.isReady.set(true)

        // Besides pacing the loop, delay is a suspension point where cancelling the lifetime's
        // scope ends the loop. A changed option reaches the model about 100 ms later at most, plus
        // the time the copy takes.
        delay(100.milliseconds)
      }
    }
  }
}
