// Stand-in for the absent IDE host: registers the jobs of part 016_jetbrains (rider model and project view, rdclient requests and diagnostics) with the launcher.
package host

import com.intellij.codeInsight.codeVision.AppCodeVisionInitializationHost
import com.intellij.openapi.client.ClientAppSession
import com.intellij.platform.workspace.storage.metadata.model.EntityMetadata
import com.intellij.platform.workspace.storage.metadata.model.FinalClassMetadata
import com.intellij.platform.workspace.storage.metadata.model.ExtendableClassMetadata
import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.RdFailureResponse
import com.jetbrains.rd.ide.model.RdNoEditorFoundResponse
import com.jetbrains.rd.ide.model.RdResponse
import com.jetbrains.rd.ide.model.RdRetryResponse
import com.jetbrains.rd.ide.model.RdSuccessResponse
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.tracing.SyncEventsLogger
import com.jetbrains.rd.util.string.printToString
import com.jetbrains.rdclient.diagnostics.ConflictTracker
import com.jetbrains.rdclient.diagnostics.FrontendRequestsLogger
import com.jetbrains.rdclient.editorActions.cwm.EditorActionCommandInfo
import com.jetbrains.rdclient.editorActions.cwm.FrontendTypeKeyRequest
import com.jetbrains.rdclient.editorActions.cwm.FrontendAsyncRawTypedHandler
import com.jetbrains.rdclient.editorActions.cwm.FrontendAsyncRawTypedHandlerPolicy
import com.jetbrains.rdclient.editorActions.cwm.FrontendCallEditorActionRequest
import com.intellij.codeInsight.template.impl.TemplateManagerImpl
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.actionSystem.ActionPlan
import com.intellij.openapi.editor.actionSystem.TypedActionHandlerEx
import com.intellij.remoteDev.tests.impl.LambdaTestHost
import com.intellij.remoteDev.tests.modelGenerated.LambdaRdTestSession
import com.intellij.openapi.client.ClientSessionServices
import javax.swing.SwingUtilities
import com.jetbrains.rdclient.editorActions.cwm.PhantomCallEditorActionRequest
import com.jetbrains.rdclient.editors.FrontendEditors
import com.jetbrains.rdclient.patches.engine
import com.jetbrains.rdclient.requests.FrontendRebaseSession
import com.intellij.codeInsight.lookup.LookupManager
import com.intellij.codeInsight.lookup.impl.LookupImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.diagnostic.RemoteSerializedThrowable
import com.intellij.remoteDev.tests.impl.DistributedTestHost
import com.intellij.remoteDev.tests.impl.LogFactoryHandler
import com.intellij.remoteDev.tests.modelGenerated.RdTestSession
import com.intellij.remoteDev.tests.modelGenerated.RdTestSessionException
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.util.Disposer
import com.intellij.util.getApplication
import com.jetbrains.rdclient.actions.cwm.PatchEngineUndoRedo
import com.jetbrains.rdclient.client.getFrontendSession
import com.jetbrains.rd.ide.requests.recordChanges
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rider.model.ExpressionEvaluationMode
import com.jetbrains.rider.model.ResolveExpressionArgs
import com.jetbrains.rider.model.RiderSolutionLifecycle
import com.jetbrains.rider.model.SolutionStartupKind
import com.jetbrains.rider.projectView.SolutionInitializerActivityRunClosure2x1
import com.jetbrains.rider.projectView.workspace.impl.MetadataStorageImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

object Part016 {
  private const val PART = "016_jetbrains"

  @JvmStatic
  fun register(jobs: Main.Jobs) {
    jobs.add("resolve-expression-args", PART, "DOC OFFSET MODE [POINT_DOC] [POINT_OFFSET]",
             "the args' wire size and the args read back from the wire, pretty-printed") { resolveArgs(it) }
    jobs.add("workspace-metadata", PART, "[TYPE_FQN ...]",
             "counts of project-model metadata and hashes; each type's kind, properties and hash") { metadata(it) }
    jobs.add("editor-action-request", PART, "ACTION_ID DOCUMENT [CLIENT] [--run TEXT CARET [BACKEND_TEXT]]",
             "the backend request queued for a patchless editor action, and its description; with --run the action runs in a frontend editor first and its patch goes along (redone over BACKEND_TEXT)") { editorAction(it) }
    jobs.add("type-key-request", PART, "CHAR TEXT CARET [BACKEND_TEXT] [--lookup PREFIX]",
             "the backend request for a key typed on the frontend, its patch, and on rebase the redone patch") { typeKey(it) }
    jobs.add("typed-key", PART, "CHAR TEXT CARET [--remote] [--active-patch] [--template] [--veto]",
             "whether the next handler planned the key, the typed handler's backend request for a key typed in a frontend editor, and the editor text") { typedKey(it) }
    jobs.add("undo-request", PART, "undo|redo TEXT CARET RESTORED",
             "the backend request for an undo/redo made on the frontend (restoring text at the caret) with its patch") { undoRequest(it) }
    jobs.add("agent-test-error", PART, "[--lambda] MESSAGE [REMOTE_CLASS:REMOTE_MESSAGE]",
             "the exception a distributed test session's agent logger fires to the test runner for an error") { agentTestError(it) }
    jobs.add("request-log", PART, "ACTION=success|retry|noeditor|failure[:CONFLICTS] ... [--restored N]",
             "the sync events logged for the requests, their conflicts and the rebase summary") { requestLog(it) }
    jobs.add("solution-init", PART, "cold|warm [ready]",
             "whether project start waited for the backend and code vision was preloaded") { solutionInit(it) }
  }

  fun resolveArgs(args: Array<String>): Any {
    require(args.size >= 3) { "usage: resolve-expression-args DOC OFFSET MODE [POINT_DOC] [POINT_OFFSET]" }
    val value = ResolveExpressionArgs(RdDocumentId(args[0]), args[1].toInt(), ExpressionEvaluationMode.valueOf(args[2]),
                                      args.getOrNull(3)?.let { RdDocumentId(it) }, args.getOrNull(4)?.toInt() ?: -1)
    val ctx = SerializationCtx(Serializers().apply { register(RdDocumentId); register(ResolveExpressionArgs) })
    val buffer = AbstractBuffer()
    ResolveExpressionArgs.write(ctx, buffer, value)
    val read = ResolveExpressionArgs.read(ctx, AbstractBuffer(buffer.toByteArray()))
    return "bytes: ${buffer.size}, equal after reading: ${read == value}\n${read.printToString()}"
  }

  fun metadata(args: Array<String>): Any {
    val out = StringBuilder()
    out.append("metadata: ").append(MetadataStorageImpl.getAllMetadata().size)
      .append(", hashes: ").append(MetadataStorageImpl.getAllMetadataHashes().size).append('\n')
    for (fqn in args) {
      val m = MetadataStorageImpl.getMetadataByTypeFqn(fqn)
      val hash = MetadataStorageImpl.getMetadataHashByTypeFqn(fqn)
      val description = when (m) {
        is EntityMetadata -> "entity ${m.properties.map { it.name }} ext ${m.extProperties.map { it.name }} data ${m.dataClassFqName}"
        is FinalClassMetadata.ClassMetadata -> "class ${m.properties.map { it.name }}"
        is FinalClassMetadata.ObjectMetadata -> "object ${m.properties.map { it.name }}"
        is FinalClassMetadata.EnumClassMetadata -> "enum ${m.values}"
        is FinalClassMetadata.KnownClass -> "known class"
        is ExtendableClassMetadata -> "abstract class of ${m.subclasses.size}"
        null -> "no metadata"
      }
      out.append(fqn).append(": ").append(description).append(", hash ").append(hash).append('\n')
    }
    return out.toString().trim()
  }

  private fun session(name: String) = object : ClientAppSession {
    override fun getName() = name
  }

  /** The host's Enter editor action: breaks the line at the caret of the editor in the event's context. */
  class EnterAction : AnAction() {
    override fun actionPerformed(e: AnActionEvent) { (e.getData(CommonDataKeys.EDITOR) as EditorImpl).type("\n") }
  }

  fun editorAction(args: Array<String>): Any {
    val runAt = args.indexOf("--run")
    val ids = if (runAt < 0) args.toList() else args.toList().subList(0, runAt)
    require(ids.size >= 2 && (runAt < 0 || args.size >= runAt + 3)) { "usage: editor-action-request ACTION_ID DOCUMENT [CLIENT] [--run TEXT CARET [BACKEND_TEXT]]" }
    val session = session("editor-action")
    val editorId = TextControlId(RdDocumentId(ids[1]), "editor-1", ids.getOrElse(2) { "Host" })
    val executor = FrontendAsyncRequestExecutor.getInstance(session)
    if (runAt < 0) {
      val request = PhantomCallEditorActionRequest(ids[0], editorId, EditorActionCommandInfo(ids[0], null))
      executor.submitRequest(request)
      return "queued: ${executor.queuedModels.last()}\n${request.debugDescription()}"
    }
    if (ActionManager.getInstance().getAction("EditorEnter") == null) ActionManager.getInstance().registerAction("EditorEnter", EnterAction())
    val caret = args[runAt + 2].toInt()
    val editor = EditorImpl(args[runAt + 1], caret)
    FrontendEditors.open(editorId, editor)
    try {
      val action = ActionManager.getInstance().getAction(ids[0]) ?: error("Not found action id: ${ids[0]}")
      val patch = session.engine.recordChanges("Call editor action ${ids[0]}") {
        ActionUtil.performAction(action, AnActionEvent.createFromAnAction(action, null, "keyboard shortcut", editor.dataContext))
      }
      val request = FrontendCallEditorActionRequest(patch, editorId, ids[0], session, null, EditorActionCommandInfo(ids[0], null))
      executor.submitRequest(request)
      val shown = { text: Any -> text.toString().replace("\n", "\\n") }
      val out = StringBuilder("queued: ${shown(executor.queuedModels.last())}\n${shown(request.debugDescription())}\ntext: ${shown(editor.document.text)}")
      val backend = args.getOrNull(runAt + 3)
      if (backend != null) {
        editor.document.setText(backend)
        editor.moveCaretTo(caret)
        val redone = request.redo(FrontendRebaseSession(session))
        out.append("\nredone: ${shown(redone.printToString())}\ntext: ${shown(editor.document.text)}")
      }
      return out.toString()
    }
    finally {
      FrontendEditors.close(editorId)
    }
  }

  fun typeKey(args: Array<String>): Any {
    require(args.size >= 3 && args[0].length == 1) { "usage: type-key-request CHAR TEXT CARET [BACKEND_TEXT] [--lookup PREFIX]" }
    val session = session("type-key")
    val lookupAt = args.indexOf("--lookup")
    val rest = if (lookupAt < 0) args.toList() else args.toList().subList(0, lookupAt)
    val caret = args[2].toInt()
    val editorId = TextControlId(RdDocumentId("typed.txt"), "editor-1", "Host")
    val editor = EditorImpl(args[1], caret)
    FrontendEditors.open(editorId, editor)
    try {
      val lookup = if (lookupAt < 0) null else LookupImpl(editor, args[lookupAt + 1]).also { LookupManager.show(it) }
      val char = args[0][0]
      val patch = session.engine.recordChanges("Type '$char'") { editor.type(char.toString()) }
      val request = FrontendTypeKeyRequest(patch, char, editorId, session, null)
      val executor = FrontendAsyncRequestExecutor.getInstance(session)
      executor.submitRequest(request)
      val out = StringBuilder("queued: ${executor.queuedModels.last()}\n${request.debugDescription()}\ntext: ${editor.document.text}")
      val backend = rest.getOrNull(3)
      if (backend != null) {
        editor.document.setText(backend)
        editor.moveCaretTo(caret)
        val redone = request.redo(FrontendRebaseSession(session))
        out.append("\nredone: ${redone.printToString()}\ntext: ${editor.document.text}")
        if (lookup != null) out.append("\nlookup prefix: ${lookup.prefix}")
      }
      return out.toString()
    }
    finally {
      FrontendEditors.close(editorId)
      LookupManager.hide(editor)
    }
  }

  /** The editor's own typed handler: plans the key, then inserts it at the caret. */
  private class EditorTypedHandler : TypedActionHandlerEx {
    var planned = false
    override fun beforeExecute(editor: Editor, c: Char, context: DataContext, plan: ActionPlan) { planned = true }
    override fun execute(editor: Editor, charTyped: Char, dataContext: DataContext) { (editor as EditorImpl).type("$charTyped") }
  }

  fun typedKey(args: Array<String>): Any {
    require(args.size >= 3 && args[0].length == 1) { "usage: typed-key CHAR TEXT CARET [--remote] [--active-patch] [--template] [--veto]" }
    val session = getFrontendSession(getApplication())
    ClientSessionServices.register(session, FrontendAsyncRawTypedHandler.TypeKeyRequestFactory::class.java,
                                   if ("--remote" in args) FrontendAsyncRawTypedHandler.RemoteTypeKeyRequestFactory(session)
                                   else FrontendAsyncRawTypedHandler.LocalTypeKeyRequestFactory(session))
    val editorId = TextControlId(RdDocumentId("typed.txt"), "editor-typed", "Host")
    val editor = EditorImpl(args[1], args[2].toInt())
    FrontendEditors.open(editorId, editor)
    if ("--template" in args) TemplateManagerImpl.startTemplate(editor)
    val policies = Disposer.newDisposable()
    if ("--veto" in args) FrontendAsyncRawTypedHandlerPolicy.EP.point.registerExtension(object : FrontendAsyncRawTypedHandlerPolicy {
      override fun isAvailable(editor: Editor, charTyped: Char, dataContext: DataContext) = false
    }, policies)
    val patch = if ("--active-patch" in args) session.engine.openAccumulatingSession(false, "an edit in progress") else null
    try {
      val executor = FrontendAsyncRequestExecutor.getInstance(session)
      val before = executor.queuedModels.size
      val next = EditorTypedHandler()
      SwingUtilities.invokeAndWait {
        val handler = FrontendAsyncRawTypedHandler(next)
        handler.beforeExecute(editor, args[0][0], editor.dataContext, ActionPlan())
        handler.execute(editor, args[0][0], editor.dataContext)
      }
      SwingUtilities.invokeAndWait { }
      return "planned by the editor: ${next.planned}\nqueued: ${executor.queuedModels.drop(before).joinToString()}\ntext: ${editor.document.text}"
    }
    finally {
      patch?.finish()
      Disposer.dispose(policies)
      FrontendEditors.close(editorId)
    }
  }

  fun undoRequest(args: Array<String>): Any {
    require(args.size >= 4) { "usage: undo-request undo|redo TEXT CARET RESTORED" }
    val editor = EditorImpl(args[1], args[2].toInt())
    val fileEditor = object : TextEditor { override fun getEditor() = editor }
    val operation = Disposer.newDisposable()
    PatchEngineUndoRedo.Listener().undoRedoStarted(null, object : UndoManager {}, fileEditor, args[0] == "undo", operation)
    editor.type(args[3])
    Disposer.dispose(operation)
    val executor = FrontendAsyncRequestExecutor.getInstance(getFrontendSession(getApplication()))
    return "queued: ${executor.queuedModels.lastOrNull()}\n${executor.lastQueued?.debugDescription()}\ntext: ${editor.document.text}"
  }

  fun agentTestError(all: Array<String>): Any {
    val lambda = all.firstOrNull() == "--lambda"
    val args = if (lambda) all.copyOfRange(1, all.size) else all
    require(args.isNotEmpty()) { "usage: agent-test-error [--lambda] MESSAGE [REMOTE_CLASS:REMOTE_MESSAGE]" }
    val testHost = Class.forName("com.jetbrains.rdclient.util.tests.RdClient${if (lambda) "Lambda" else "Distributed"}TestHost")
      .getDeclaredConstructor(CoroutineScope::class.java).apply { isAccessible = true }
      .newInstance(CoroutineScope(Dispatchers.Default))
    val lifetime = LifetimeDefinition()
    val session = if (lambda) LambdaRdTestSession() else RdTestSession()
    val fired = mutableListOf<RdTestSessionException>()
    session.sendException.advise(lifetime) { fired.add(it) }
    if (testHost is LambdaTestHost) {
      testHost.setUpTestLoggingFactory(lifetime, session as LambdaRdTestSession)
      testHost.assertLoggerFactory()
    }
    else {
      (testHost as DistributedTestHost).setUpTestLoggingFactory(lifetime, session)
      testHost.assertLoggerFactory()
    }
    val remote = args.getOrNull(1)?.let { RemoteSerializedThrowable(it.substringBefore(':'), it.substringAfter(':', "")) }
    LogFactoryHandler.factory!!.getLoggerInstance("agent").error(args[0], remote)
    lifetime.terminate()
    return fired.joinToString("\n") { "${it.type} original=${it.originalType} message=${it.message} cause=${it.cause?.type}/${it.cause?.originalType}" }
  }

  fun requestLog(args: Array<String>): Any {
    val session = session("request-log")
    val executor = FrontendAsyncRequestExecutor.getInstance(session)
    val logger = FrontendRequestsLogger()
    val before = SyncEventsLogger.getLogged().size
    val restoredAt = args.indexOf("--restored")
    val items = if (restoredAt < 0) args.toList() else args.toList().subList(0, restoredAt)
    val tracker = ConflictTracker(SyncEventsLogger.RebaseSessionType.OTHER, items.size)
    val sent = items.map { item ->
      val actionId = item.substringBefore('=')
      val request = PhantomCallEditorActionRequest(actionId, TextControlId(RdDocumentId("doc"), "editor-1", "Host"), EditorActionCommandInfo(actionId, null))
      logger.requestSubmitted(session, request)
      executor.submitRequest(request)
      request to item.substringAfter('=', "success")
    }
    logger.requestsSent(session, sent.map { it.first })
    for ((request, answer) in sent) {
      val response: RdResponse = when (answer.substringBefore(':')) {
        "success" -> RdSuccessResponse()
        "retry" -> RdRetryResponse()
        "noeditor" -> RdNoEditorFoundResponse()
        "failure" -> RdFailureResponse("failed")
        else -> RdResponse()
      }
      logger.requestCompleted(session, request, response)
      tracker.trackConflict(request, answer.substringAfter(':', "0").toInt())
    }
    if (restoredAt >= 0) tracker.trackRestoredChanges(args[restoredAt + 1].toInt())
    tracker.reportSummary()
    return SyncEventsLogger.getLogged().drop(before).joinToString("\n")
  }

  fun solutionInit(args: Array<String>): Any {
    val project = Part013.project()
    val lifecycle = RiderSolutionLifecycle()
    val closure = SolutionInitializerActivityRunClosure2x1(project, lifecycle)
    val finished = runBlocking {
      launch {
        delay(50)
        lifecycle.startupKind.value = if (args.firstOrNull() == "warm") SolutionStartupKind.Warm else SolutionStartupKind.Cold
        if (args.getOrNull(1) == "ready") {
          delay(50)
          lifecycle.readyForWork.value = true
        }
      }
      withTimeoutOrNull(2000) { closure.invoke(this); true } ?: false
    }
    return "project initialization ${if (finished) "went on" else "still waits for the backend"}; " +
           "code vision preloaded: ${runBlocking { AppCodeVisionInitializationHost.getInstanceSuspending().isInitialized(project) }}"
  }
}
