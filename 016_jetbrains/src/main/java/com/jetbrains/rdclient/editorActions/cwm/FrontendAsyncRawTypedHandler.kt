/*
 * Routes each typed character in a frontend editor either to the wrapped next handler or to an
 * asynchronous request that involves the backend. When the patch engine is off or the editor has
 * local editor support, both entry points forward straight to nextHandler. Otherwise execute
 * starts a UI coroutine in which executeBackendTypedAction runs a chain of checks, builds a
 * request through the session's TypeKeyRequestFactory and hands it to
 * FrontendAsyncRequestExecutor, wrapping the pipeline in tracing spans. If any check fails it
 * returns false and the default handler runs instead. The local factory records the next handler's
 * edits into a patch, while the remote factory sends only the character and editor id.
 */
package com.jetbrains.rdclient.editorActions.cwm

import com.intellij.codeInsight.template.impl.TemplateManagerImpl
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.application.WriteIntentReadAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.actionSystem.ActionPlan
import com.intellij.openapi.editor.actionSystem.TypedActionHandler
import com.intellij.openapi.editor.actionSystem.TypedActionHandlerEx
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.editor.rd.LocalEditorSupportUtil
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.rd.createLifetime
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.remoteDev.tracing.getCurrentTime
import com.intellij.remoteDev.tracing.withSpan
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rd.tracing.getRemoteContext
import com.jetbrains.rd.tracing.getTracer
import com.jetbrains.rd.tracing.getTelemetryMap
import com.jetbrains.rd.tracing.toModel
import com.jetbrains.rdclient.actions.ActionCallPolicy
import com.jetbrains.rdclient.actions.base.getActionContinuationHolder
import com.jetbrains.rdclient.client.getFrontendAppSession
import com.jetbrains.rdclient.document.getTextControlId
import com.jetbrains.rdclient.patches.getEngine
import com.jetbrains.rdclient.patches.isPatchEngineEnabled
import com.jetbrains.rdclient.requests.FrontendAsyncRequest
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rdclient.requests.createResetUndoHistoryToken
import com.jetbrains.rdclient.requests.FrontendSpeculativeRequestRecordingListener
import io.opentelemetry.api.trace.SpanKind
import io.opentelemetry.context.Context
import java.lang.invoke.MethodHandles
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart

/**
 * Wraps the next handler in the typed-action chain; that handler is used both as the fallback and,
 * in LocalTypeKeyRequestFactory, as the code whose edits are recorded.
 */
class FrontendAsyncRawTypedHandler(
  private val nextHandler: TypedActionHandler
): TypedActionHandlerEx {

  companion object {
    private val LOG = Logger.getInstance(FrontendAsyncRawTypedHandler::class.java)

    /**
     * A template counts as active only when a state exists and is not finished; typing during a
     * live template always falls back to the default handler.
     */
    private fun isTemplateActive(editor: Editor): Boolean {
      val state = TemplateManagerImpl.getTemplateState(editor)
      return state != null && !state.isFinished
    }
  }

  /**
   * Forwards to the next handler's beforeExecute only when it implements TypedActionHandlerEx, and
   * skips it entirely when the "type%" call strategy involves the backend.
   */
  override fun beforeExecute(editor: Editor, c: Char, context: DataContext, plan: ActionPlan) {
    if (!isPatchEngineEnabled() || LocalEditorSupportUtil.isLocalEditorSupport(editor)) {
      (nextHandler as? TypedActionHandlerEx)?.beforeExecute(editor, c, context, plan)
      return
    }

    val actionCallStrategy = ActionCallPolicy.getInstance().getActionCallStrategy(context, "type%")
    if (actionCallStrategy.isBackendInvolved) return

    (nextHandler as? TypedActionHandlerEx)?.beforeExecute(editor, c, context, plan)
  }

  /**
   * Runs the next handler directly on the local path, with no coroutine.
   */
  override fun execute(editor: Editor, charTyped: Char, dataContext: DataContext) {
    if (!isPatchEngineEnabled() || LocalEditorSupportUtil.isLocalEditorSupport(editor)) {
      return nextHandler.execute(editor, charTyped, dataContext)
    }

    (editor as EditorImpl).disposable.createLifetime().launchOnUi(start = CoroutineStart.UNDISPATCHED) {
      // UNDISPATCHED runs this body on the calling thread up to its first suspension, and the
      // lifetime from the editor's disposable cancels it when the editor is disposed; the cast
      // throws if the editor is not an EditorImpl.
      if (executeBackendTypedAction(editor, charTyped, dataContext)) return@launchOnUi

      LOG.trace("Execute default handler :: charTyped=`${charTyped}`")
      nextHandler.execute(editor, charTyped, dataContext)
    }
  }

  /**
   * Returns true when the keystroke was taken over, including when the factory produced no
   * request, and false when any precondition fails so that execute runs nextHandler instead.
   */
  private suspend fun executeBackendTypedAction(editor: Editor, charTyped: Char, dataContext: DataContext): Boolean {
    LOG.trace("Execute backend typed action :: charTyped=`${charTyped}`")
    val actionCallStrategy = ActionCallPolicy.getInstance().getActionCallStrategy(dataContext, "type%")
    if (!actionCallStrategy.isBackendInvolved) return false

    val session = dataContext.getFrontendAppSession() ?: return false
    val editorId = editor.getTextControlId() ?: return false
    // An already open patch on the session's engine sends typing to the default handler.
    if (session.getEngine().hasActivePatch) return false
    if (isTemplateActive(editor)) return false

    // With no registered policy extensions all() yields true; it stops at the first extension that
    // refuses.
    val additionalConditionsAreSatisfied = FrontendAsyncRawTypedHandlerPolicy.EP.extensionList.all {
      it.isAvailable(editor, charTyped, dataContext)
    }
    if (!additionalConditionsAreSatisfied) return false

    // The holder may be null, in which case the deferred is still completed below but nobody waits
    // on it.
    val actionContinuationHolder = getActionContinuationHolder()
    val continuation = CompletableDeferred<Unit>()
    actionContinuationHolder?.setContinuation(FrontendAsyncRawTypedHandlerExecuteBackendTypedActionClosure2(continuation))

    val factory = session.service<TypeKeyRequestFactory>()
    // This span covers the whole pipeline and is ended manually with a nanosecond finish time once
    // the request has been executed.
    val typeExecutionSpan = getTracer().spanBuilder("client: whole typed action pipeline execution")
      .setSpanKind(SpanKind.CLIENT)
      .startSpan()
    LOG.trace { "client: whole typed action pipeline execution" }
    val wholeTypePipelineContext = Context.current().with(typeExecutionSpan)
    // Telemetry is captured from the pipeline context so that the backend execution span can be
    // parented to it through a remote context.
    val currentContextTelemetry = wholeTypePipelineContext.getTelemetryMap().toModel()
    val request = withSpan(
      message = "client: speculative typing execution",
      kind = SpanKind.CLIENT,
      parent = Context.current().with(typeExecutionSpan)
    ) {
      factory.createRequest(editor, editorId, charTyped, nextHandler, dataContext)
    }

    // A null request still counts as handled, so execute does not run nextHandler a second time.
    if (request == null) {
      continuation.complete(Unit)
      return true
    }

    val backendExecutionContext = FrontendAsyncRawTypedHandlerExecuteBackendTypedActionRemoteContextClosure(currentContextTelemetry).getRemoteContext()
    withSpan(
      message = "client: backend type action execution",
      kind = SpanKind.CLIENT,
      parent = backendExecutionContext
    ) {
      val executor = FrontendAsyncRequestExecutor.getInstance(session)
      executor.executeRequest(request)
    }

    continuation.complete(Unit)

    val finishTime = getCurrentTime()
    typeExecutionSpan?.let {
      it.setAttribute("finish time", finishTime)
      it.end(finishTime, TimeUnit.NANOSECONDS)
      LOG.trace { "client: whole typed action pipeline execution finished" }
    }
    return true
  }

  interface TypeKeyRequestFactory {
    suspend fun createRequest(editor: Editor, editorId: TextControlId, charTyped: Char, nextHandler: TypedActionHandler, dataContext: DataContext): FrontendAsyncRequest?
  }

  /**
   * Open, with typeFrontend protected, so subclasses can reuse the recording step.
   */
  open class LocalTypeKeyRequestFactory(val session: ClientAppSession): TypeKeyRequestFactory {
    override suspend fun createRequest(
      editor: Editor,
      editorId: TextControlId,
      charTyped: Char,
      nextHandler: TypedActionHandler,
      dataContext: DataContext
    ): FrontendAsyncRequest? {
      val engine = session.getEngine()

      // Returns null without running the handler when the engine already has a patch open.
      if (engine.hasActivePatch) return null

      // The undo-reset token is created before typing, so it reflects the editor state prior to
      // the keystroke.
      val resetUndoHistoryToken = editor.createResetUndoHistoryToken()

      val patch  =
        typeFrontend(engine, charTyped, nextHandler, editor, dataContext)

      val document = editor.document
      // An empty patch on a document without write access gives no request; for example, a
      // keystroke in a read-only file that changed nothing.
      if (patch == FrontendAsyncRequest.emptyPatch && !FileDocumentManager.getInstance().requestWritingStatus(document, editor.project).hasWriteAccess) return null

      return FrontendTypeKeyRequest(patch, charTyped, editorId, session, resetUndoHistoryToken)
    }

    protected fun typeFrontend(engine: PatchEngine, charTyped: Char, nextHandler: TypedActionHandler, editor: Editor, dataContext: DataContext): RdPatch {
      val description = "Type key '$charTyped'"

      // Only a soft assertion, so execution continues even if a patch is already open.
      engine.softAssertThereIsNoActivePatch("recordChanges must no be called under another patch, because it leads to recording and  sending the same patch multiple times")

      // Remembered so the finally block only force-closes sessions when none was open beforehand.
      val hasAlreadyOpenSession = engine.hasActivePatch

      return try {
        (engine.openAccumulatingSession(false, description) as RdPatchEngine.ChangeAccumulatingSessionToken).use {
          // Exceptions from the next handler are logged rather than rethrown, so a patch is still
          // built from whatever changes were recorded.
          runCatching {
            // Runs the real handler under the write-intent lock with the speculative recording
            // listener attached, so its document changes land in the accumulating session.
            WriteIntentReadAction.run(Runnable {
              FrontendSpeculativeRequestRecordingListener.withListener(session) {
                nextHandler.execute(editor, charTyped, dataContext)
              }
            })
          }.getOrLogException(Logger.getInstance(MethodHandles.lookup().lookupClass()))

          // Returns the recorded changes as an RdPatch and clears the session before use closes
          // the token.
          it.session.buildPatchAndClear()
        }
      }
      finally {
        // Closes leftover sessions one at a time until the engine reports none, logging an error
        // first.
        if (!hasAlreadyOpenSession && engine.hasActivePatch) {
          Logger.getInstance(PatchEngine::class.java).error("There are unclosed accumulating sessions after recordChanges. Close them forcibly")
          while (engine.hasActivePatch) {
            engine.closeCurrentSession("Wrong dispose ordering: $description")
          }
        }
      }
    }
  }

  /**
   * Does no local typing; editor, nextHandler and dataContext are ignored and only the character
   * and editor id go into a PhantomTypeKeyRequest.
   */
  class RemoteTypeKeyRequestFactory(val session: ClientAppSession): TypeKeyRequestFactory {
    override suspend fun createRequest(
      editor: Editor,
      editorId: TextControlId,
      charTyped: Char,
      nextHandler: TypedActionHandler,
      dataContext: DataContext
    ): FrontendAsyncRequest? {
      return PhantomTypeKeyRequest(charTyped, editorId)
    }
  }
}
