// Stand-in for the absent IDE host: registers the thin client's jobs (002_com and 004_com) with the launcher.
package host

import com.intellij.util.io.DataExternalizer
import com.jetbrains.codeWithMe.model.syncedSettingsModel
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rdclient.document.getTextControlModel
import com.jetbrains.thinclient.util.LocalRemoteCache
import com.jetbrains.thinclient.util.managedCache.InMemoryPersistentManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import java.io.DataInput
import java.io.DataOutput

object PartThin {
  private object Utf : DataExternalizer<String> {
    override fun save(out: DataOutput, value: String) = out.writeUTF(value)
    override fun read(`in`: DataInput): String = `in`.readUTF()
  }

  /** The host's side of the remote cache: keeps entries by the content of the key bytes, as the host's store does. */
  private class HostSideCache : com.intellij.util.io.cache.ManagedCache<ByteArray, ByteArray> {
    private val map = java.util.concurrent.ConcurrentHashMap<java.nio.ByteBuffer, ByteArray>()
    override suspend fun put(key: ByteArray, value: ByteArray) { map[java.nio.ByteBuffer.wrap(key)] = value }
    override suspend fun get(key: ByteArray): ByteArray? = map[java.nio.ByteBuffer.wrap(key)]
    override suspend fun remove(key: ByteArray) { map.remove(java.nio.ByteBuffer.wrap(key)) }
    override suspend fun entries() = kotlinx.coroutines.flow.flowOf(*map.entries.map { it.key.array() to it.value }.toTypedArray())
  }

  @JvmStatic
  fun register(jobs: Main.Jobs) {
    jobs.add("thin-latency", "002_com", "[--stale MS] LATENCY|wait:MS ...",
             "the network latency the thin client shows after each report (negative: host unreachable) or wait") { args ->
      latency(args.toList())
    }
    jobs.add("thin-ping", "002_com", "[--interval MS] DIRECT_MS UI_MS [--disconnected]",
             "the direct and UI-thread pings shown while the backend takes that long to answer, and their final values") { args ->
      ping(args.toList())
    }
    jobs.add("thin-save", "002_com+004_com", "all | settings [force-all] [now] | refresh ... [--no-session]",
             "the save and refresh requests the thin client queues for the backend") { args ->
      saveRequests(args.toList())
    }
    jobs.add("thin-cache", "002_com+004_com", "key=value ... [-key]",
             "the thin client's local cache, the serialized remote copy, and a fresh cache filled from the remote") { args ->
      cacheRoundTrip(args.toList())
    }
    jobs.add("thin-data-sharing", "002_com", "[--guest] [--projects N] allow|deny ...",
             "what each open project's backend is told of data sharing at project start and after each consent written") { args ->
      dataSharing(args.toList())
    }
    jobs.add("thin-trusted-url", "002_com", "DOMAIN [--selected] ...",
             "the unattended host's do-not-ask option for each link's domain, and the domains trusted after the dialogs closed") { args ->
      trustedUrls(args.toList())
    }
    jobs.add("thin-quick-doc", "004_com", "OFFSET HTML [URL=HTML ...] [link:URL | new | prev-link:URL ...]",
             "the quick documentation a backend session gives for an editor offset, each link resolved, and what a new session ends") { args ->
      quickDoc(args.toList())
    }
    jobs.add("thin-update-widgets", "002_com", "[--closed] [--session TOKEN]",
             "the status-bar widgets the startup activity updates in a project (none without a frame or during an unattended session)") { args ->
      updateWidgets(args.toList())
    }
    jobs.add("thin-editor", "002_com", "[--bound] [--spinner-delay MS] [crumb:OFFSET | tab:ICON_MS ...]",
             "whether the thin client's binding policy binds an editor to the backend, the breadcrumbs session each crumb click sets, and each tab's icon") { args ->
      editorBinding(args.toList())
    }
    jobs.add("thin-drop-connection", "002_com", "[--no-session] [--now] (-Didea.is.internal=true: internal mode)",
             "whether the internal Drop Connection (with Delay, or --now) action shows, and the session's connection before, during and after its delay") { args ->
      dropConnection(args.toList())
    }
    jobs.add("thin-project-close", "004_com", "NAME[:RD_ID] ...",
             "for each project closing, whether the thin client's close handler tracks it as a backend project closing") { args ->
      projectClose(args.toList())
    }
    jobs.add("thin-connection-failure", "002_com", "other-controller | error:MESSAGE | failure:MESSAGE",
             "the dialog the link loop shows for a connection failure, and whether its retry ends the loop") { args ->
      connectionFailure(args.toList())
    }
    jobs.add("thin-file-transmission", "002_com", "[KEY=VALUE ...]",
             "the file-transmission settings the backend model holds after each registry value changes") { args ->
      fileTransmission(args.toList())
    }
    jobs.add("thin-connect", "002_com", "up|down ... (-Dthinclient.connect.timeoutSeconds=S)",
             "the connect state machine's attempts against a server on this machine that is up or down for each attempt") { args ->
      connect(args.toList())
    }
    jobs.add("thin-log-provider", "004_com", "[--project]",
             "the client log entries the thin client's log provider adds to a log upload (log dir: -Didea.log.path)") { args ->
      logProvider(args.toList())
    }
    jobs.add("thin-language-split", "002_com", "PLUGIN_ID BACKEND_PLUGIN_ID",
             "the language plugin's modules on frontend and backend, merged by the thin client's language split helper") { args ->
      languageSplit(args.toList())
    }
    jobs.add("thin-remote-cache", "002_com", "NAME VERSION [put:K=V | get:K | remove:K | reopen:VERSION ...]",
             "the thin client's remote cache on the backend's managed caches: each operation, and the entries after reopening") { args ->
      remoteCache(args.toList())
    }
    jobs.add("thin-crumb-action", "002_com", "TEXT [COMMAND[:MODIFIERS] ...] [--closed]",
             "the events the backend's breadcrumb action receives when the crumb's menu item is chosen") { args ->
      crumbAction(args.toList())
    }
    jobs.add("thin-transfer-sim", "002_com+004_com", "SIZE [NAME]",
             "the file-transfer simulation's steps: test file generated, transfer launched, file deleted, the backend's file received") { args ->
      transferSimulation(args.toList())
    }
    jobs.add("thin-solution", "002_com", "open:ID[:NAME] | end:ID ...",
             "the solutions a session holds open after each solution's coroutine starts (open) or its lifetime ends (end)") { args ->
      solutions(args.toList())
    }
  }

  private class LauncherSession : com.intellij.openapi.client.ClientAppSession {
    override fun getName() = "launcher"
  }

  /** Fires the host's save and refresh events at the thin client's listeners and lists the requests they queued. */
  fun saveRequests(args: List<String>): String {
    val session = LauncherSession()
    if ("--no-session" !in args) com.intellij.openapi.client.ClientSessionsManager.register(session)
    try {
      for ((i, arg) in args.withIndex()) {
        when (arg) {
          "all" -> com.jetbrains.thinclient.document.listeners.FrontendSaveAllDocumentsListener().beforeAllDocumentsSaving()
          "settings" -> {
            val rest = args.drop(i + 1).takeWhile { it == "force-all" || it == "now" }
            com.jetbrains.thinclient.document.listeners.beforeSave(com.intellij.ide.SaveAndSyncHandler.SaveTask("force-all" in rest), "now" in rest)
          }
          "refresh" -> com.jetbrains.thinclient.document.listeners.beforeRefresh()
        }
      }
      val queued = com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor.getInstance(session).queuedModels
      return if (queued.isEmpty()) "no requests queued" else queued.joinToString("\n")
    }
    finally {
      com.intellij.openapi.client.ClientSessionsManager.unregister(session)
    }
  }

  /** Pings a backend that answers after the given delays and lists the pings the tracker shows on the way. */
  fun ping(args: List<String>): String = runBlocking {
    var rest = args
    if (rest.firstOrNull() == "--interval") {
      System.setProperty("thinclient.ping.updateIntervalMs", rest[1])
      rest = rest.drop(2)
    }
    val model = com.jetbrains.rd.ide.model.CodeWithMeDiagnosticsModel()
    val delays = rest.filterNot { it.startsWith("--") }.map { it.toLong() }
    model.pingDirect.set { Thread.sleep(delays[0]) }
    model.pingUiThread.set { Thread.sleep(delays[1]) }
    val connected = com.jetbrains.rd.util.reactive.Property("--disconnected" !in rest)
    val connection = com.jetbrains.rd.util.lifetime.Lifetime.Eternal.createNested()
    try {
      val tracker = com.jetbrains.thinclient.diagnostics.ProtocolPingTracker(connection, model, connected)
      val direct = mutableListOf<Int>()
      val ui = mutableListOf<Int>()
      (tracker.pingDirect as com.jetbrains.rd.util.reactive.Property<Int>).advise(connection) { direct += it }
      (tracker.pingUiThread as com.jetbrains.rd.util.reactive.Property<Int>).advise(connection) { ui += it }
      tracker.ping()
      "direct: ${direct.joinToString(" -> ")} (final ${tracker.pingDirect.value} ms)\n" +
      "ui thread: ${ui.joinToString(" -> ")} (final ${tracker.pingUiThread.value} ms)"
    }
    finally {
      connection.terminate()
    }
  }

  /** Feeds latency reports to the tracker of one connection and prints the latency it shows after each step. */
  fun latency(args: List<String>): String {
    var rest = args
    if (rest.firstOrNull() == "--stale") {
      System.setProperty("thinclient.latency.staleStatusTimeoutMs", rest[1])
      rest = rest.drop(2)
    }
    val connection = com.jetbrains.rd.util.lifetime.Lifetime.Eternal.createNested()
    try {
      val tracker = com.jetbrains.thinclient.diagnostics.NetworkLatencyTracker(connection)
      val out = mutableListOf("start: ${tracker.networkLatency.value}")
      for (arg in rest) {
        if (arg.startsWith("wait:")) Thread.sleep(arg.removePrefix("wait:").toLong())
        else tracker.reportNetworkLatency(arg.toInt())
        out += "$arg: ${tracker.networkLatency.value}"
      }
      return out.joinToString("\n")
    }
    finally {
      connection.terminate()
    }
  }

  /** Puts key=value pairs (and removes -key) through a LocalRemoteCache, then fills a new local cache from the remote one. */
  fun cacheRoundTrip(args: List<String>): String = runBlocking {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val remote = HostSideCache()
    // Opened as the host opens it: its fill from the remote copy is done before the cache is used.
    val cache = LocalRemoteCache(InMemoryPersistentManagedCache<String, String>(scope), remote, Utf, Utf, this)
    kotlinx.coroutines.yield()
    for (arg in args) {
      if (arg.startsWith("-")) cache.remove(arg.substring(1))
      else {
        val (key, value) = arg.split("=", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        cache.put(key, value)
      }
    }
    val out = StringBuilder()
    out.append("local: ").append(cache.entries().toList().joinToString { "${it.first}=${it.second}" }).append('\n')
    out.append("remote: ").append(remote.entries().toList().joinToString { "${cache.keyFromBytes(it.first)}=${cache.valueFromBytes(it.second)}" }).append('\n')
    val fresh = InMemoryPersistentManagedCache<String, String>(scope)
    val reopened = LocalRemoteCache(fresh, remote, Utf, Utf, scope)
    repeat(100) { if (fresh.entries().toList().size < remote.entries().toList().size) kotlinx.coroutines.delay(10) }
    out.append("read through: ").append(args.filterNot { it.startsWith("-") }.map { it.substringBefore('=') }.distinct()
      .joinToString { "$it=${LocalRemoteCache(InMemoryPersistentManagedCache<String, String>(scope), remote, Utf, Utf, CoroutineScope(kotlinx.coroutines.Job().apply { cancel() })).let { c -> runBlocking { c.get(it) } }}" }).append('\n')
    out.append("reopened: ").append(reopened.entries().toList().joinToString { "${it.first}=${it.second}" })
    scope.cancel()
    out.toString()
  }

  private class NamedProject(private val name: String) : com.intellij.openapi.project.Project {
    override fun getName() = name
    override fun getBasePath(): String? = null
  }

  /**
   * Opens projects, runs the data-sharing startup activity in each (consent as first given: denied by default), then
   * writes each consent in turn and lists what every project's backend received.
   */
  fun dataSharing(args: List<String>): String {
    var rest = args
    val guest = "--guest" in rest
    rest = rest - "--guest"
    var count = 1
    val n = rest.indexOf("--projects")
    if (n >= 0) { count = rest[n + 1].toInt(); rest = rest.filterIndexed { i, _ -> i != n && i != n + 1 } }
    val previous = System.getProperty("frontend.split.guest")
    System.setProperty("frontend.split.guest", guest.toString())
    val consent = com.intellij.internal.statistic.persistence.UsageStatisticsPersistenceComponent.getInstance()
    val manager = com.intellij.openapi.project.ProjectManager.getInstance()
    val projects = (1..count).map { NamedProject("project$it") }
    val received = projects.associateWith { mutableListOf<String>() }
    val listening = com.jetbrains.rd.util.lifetime.Lifetime.Eternal.createNested()
    try {
      consent.isAllowed = false
      for (project in projects) {
        manager.openProject(project)
        com.jetbrains.rdclient.services.IdeBackend.getInstance(project).protocol.let { protocol ->
          protocol.syncedSettingsModel.dataSharingEnabled
            .advise(listening) { received.getValue(project) += if (it) "enabled" else "disabled" }
        }
      }
      runBlocking { for (project in projects) com.jetbrains.thinclient.settings.ClientDataSharingInitialSync().execute(project) }
      javax.swing.SwingUtilities.invokeAndWait {}
      val out = mutableListOf("start: " + projects.joinToString { "${it.name}=${received.getValue(it).joinToString(",").ifEmpty { "-" }}" })
      for (arg in rest) {
        projects.forEach { received.getValue(it).clear() }
        consent.isAllowed = arg == "allow"
        com.jetbrains.thinclient.settings.ClientDataSharingSettingsSync().consentWritten()
        out += "$arg: " + projects.joinToString { "${it.name}=${received.getValue(it).joinToString(",").ifEmpty { "-" }}" }
      }
      return out.joinToString("\n")
    }
    finally {
      listening.terminate()
      projects.forEach { manager.closeAndDispose(it) }
      if (previous == null) System.clearProperty("frontend.split.guest") else System.setProperty("frontend.split.guest", previous)
    }
  }

  /** Closes one URL confirmation per domain (its do-not-ask box ticked with --selected) and lists the domains trusted then. */
  fun trustedUrls(args: List<String>): String {
    val settings = com.jetbrains.thinclient.unattendedHost.settings.TrustedDomainsSettings()
    val out = mutableListOf<String>()
    for ((i, arg) in args.withIndex()) {
      if (arg.startsWith("--")) continue
      val option = com.jetbrains.thinclient.unattendedHost.UrlConfirmationDoNotAskOption(arg, settings)
      val selected = args.getOrNull(i + 1) == "--selected"
      // the dialog reports the check box's "show again" state when it closes with OK (exit code 0)
      option.setToBeShown(!selected, 0)
      out += "$arg: ${if (selected) "do not ask again" else "ask again"}"
    }
    out += "trusted: " + settings.trustedDomains.joinToString().ifEmpty { "-" }
    return out.joinToString("\n")
  }

  /**
   * A backend answers quick documentation sessions with HTML (and links' pages `URL=HTML`); the thin client's
   * documentation target for the offset shows it, then each `link:URL` is resolved in the current target's session,
   * and `new` opens a new quick documentation at the offset, which ends the session before it (`prev-link:URL` resolves
   * in the one before).
   */
  fun quickDoc(args: List<String>): String {
    val project = NamedProject("project")
    val offset = args[0].toInt()
    val html = args[1]
    val pages = args.drop(2).filter { "=" in it && !it.startsWith("link:") }.associate { it.substringBefore('=') to it.substringAfter('=') }
    val out = mutableListOf<String>()
    val model = com.jetbrains.rdclient.services.IdeBackend.getInstance(project).protocol.quickDocHostModel
    var sessions = 0
    model.startQuickDocSession.set { request ->
      sessions++
      out += "backend: session $sessions for ${request.editorId.editorId} at ${request.offset}"
      com.jetbrains.rd.ide.model.QuickDocSession(com.jetbrains.rd.ide.model.QuickDocElementInfo(html, "offset ${request.offset}",
                                                                                               com.jetbrains.rd.ide.model.IconModel("nodes/method.svg"))).also { session ->
        session.fetchInfoByLink.set { url -> pages[url]?.let { com.jetbrains.rd.ide.model.QuickDocElementInfo(it, url, null) } }
      }
    }
    val provider = com.jetbrains.thinclient.quickDoc.ThinClientEditorDocumentationTargetProvider(project)
    val editor = com.jetbrains.rd.ide.model.TextControlId(com.jetbrains.rd.ide.model.RdDocumentId("main.cpp"), "editor1", "client1")
    fun show(name: String, target: com.intellij.platform.backend.documentation.DocumentationTarget) {
      val result = target.computeDocumentation()
      val doc = when (result) {
        is com.intellij.platform.backend.documentation.DocumentationResult.AsyncDocumentation -> runBlocking { result.supplier() }
        is com.intellij.platform.backend.documentation.DocumentationResult.Documentation -> result
        null -> null
      }
      val presentation = target.computePresentation()
      out += "$name: ${doc?.html ?: "no documentation"} (location: ${presentation.locationText ?: "-"}, icon: ${presentation.locationIcon ?: "-"})"
    }
    var target = com.jetbrains.thinclient.quickDoc.ThinClientDocumentationTarget(provider, editor, offset)
    var previous = target
    show("quick doc", target)
    for (arg in args.drop(2)) {
      when {
        arg == "new" -> {
          previous = target
          target = com.jetbrains.thinclient.quickDoc.ThinClientDocumentationTarget(provider, editor, offset)
          show("new quick doc", target)
        }
        arg.startsWith("link:") || arg.startsWith("prev-link:") -> {
          val url = arg.substringAfter("link:")
          val resolved = runBlocking { (if (arg.startsWith("prev-")) previous else target).resolveLink(url) }
          if (resolved == null) out += "$url: not resolved (session ended)" else show(url, resolved.target)
        }
      }
    }
    return out.joinToString("\n")
  }

  /** Runs the widget-updating startup activity in a project (open unless --closed) and lists the widget factories updated. */
  fun updateWidgets(args: List<String>): String {
    val project = NamedProject("project")
    val manager = com.intellij.openapi.project.ProjectManager.getInstance()
    if ("--closed" !in args) manager.openProject(project)
    val token = args.indexOf("--session").takeIf { it >= 0 }?.let { args[it + 1] }
    if (token != null) com.jetbrains.thinclient.unattendedHost.UnattendedHostSession.start(token)
    try {
      val activate = Class.forName("com.jetbrains.thinclient.ui.ThinClientActivateStatusBarWidgets").getDeclaredConstructor()
        .apply { isAccessible = true }.newInstance() as com.intellij.openapi.startup.ProjectActivity
      runBlocking {
        activate.execute(project)
        com.jetbrains.thinclient.unattendedHost.UpdateWidgetsProjectActivity().execute(project)
      }
      val updated = project.getService(com.intellij.openapi.wm.impl.status.widget.StatusBarWidgetsManager::class.java).updatedFactories
      return "updated: " + updated.joinToString { it.simpleName }.ifEmpty { "none" }
    }
    finally {
      com.jetbrains.thinclient.unattendedHost.UnattendedHostSession.end()
      manager.closeAndDispose(project)
    }
  }

  private class PlainEditor : com.intellij.openapi.editor.Editor {
    private val data = com.intellij.openapi.util.UserDataHolderBase()
    override fun getDocument(): com.intellij.openapi.editor.Document = throw UnsupportedOperationException("no document")
    override fun <T> getUserData(key: com.intellij.openapi.util.Key<T>): T? = data.getUserData(key)
    override fun <T> putUserData(key: com.intellij.openapi.util.Key<T>, value: T?) = data.putUserData(key, value)
  }

  /**
   * An editor, known to the backend with --bound (open under a protocol id): the binding policy's answer, then the
   * breadcrumbs session each crumb click at OFFSET sets on its text control.
   */
  fun editorBinding(args: List<String>): String {
    val editor = PlainEditor()
    val id = com.jetbrains.rd.ide.model.TextControlId(com.jetbrains.rd.ide.model.RdDocumentId("main.cpp"), "editor-${System.nanoTime()}", "client1")
    if ("--bound" in args) com.jetbrains.rdclient.editors.FrontendEditors.open(id, editor)
    try {
      val out = mutableListOf("bind: " + com.jetbrains.thinclient.editors.ThinClientFileTypeEditorBindingPolicy().shouldBind(editor))
      val delay = args.indexOf("--spinner-delay").takeIf { it >= 0 }?.let { args[it + 1] }
      if (delay != null) System.setProperty("thinclient.editor.tab.loading.spinner.delay.ms", delay)
      for (arg in args.filter { it.startsWith("tab:") }) out += "$arg: " + openTab(arg.removePrefix("tab:").toLong())
      for (arg in args.filter { it.startsWith("crumb:") }) {
        runBlocking { com.jetbrains.thinclient.editors.breadcrumbs.SetCrumbSession(editor, arg.removePrefix("crumb:").toInt()).run() }
        val model = editor.getTextControlModel()
        out += "$arg: " + (model?.crumbsSession?.value?.toString() ?: "no session (editor not known to the backend)")
      }
      return out.joinToString("\n")
    }
    finally {
      com.jetbrains.rdclient.editors.FrontendEditors.close(id)
      System.clearProperty("thinclient.editor.tab.loading.spinner.delay.ms")
    }
  }

  /**
   * Opens an editor tab whose icon is processed after ICON_MS: the tab's spinner waiting (the registry delay, then the
   * loading spinner set) and its icon processing waiting (then the spinner waiting cancelled) run as the tab opens.
   */
  private fun openTab(iconMs: Long): String = runBlocking {
    val holder = com.jetbrains.thinclient.fileEditors.ThinClientTabIconHolder()
    val composite = com.intellij.openapi.fileEditor.impl.EditorComposite()
    val spinner = launch {
      com.jetbrains.thinclient.fileEditors.LoadingSpinnerWaiting(holder).run()
      com.jetbrains.thinclient.fileEditors.SetLoadingSpinner(holder).run()
    }
    val icon = launch {
      com.jetbrains.thinclient.fileEditors.IconProcessingWaiting(composite).run()
      com.jetbrains.thinclient.fileEditors.CancelLoadingSpinnerWaiting(spinner).run()
    }
    kotlinx.coroutines.delay(iconMs)
    composite.markAvailable()
    icon.join()
    spinner.join()
    if (holder.isLoadingSpinner) "loading spinner shown until the icon was processed" else "icon processed, no spinner"
  }

  /**
   * Opens a frontend session (unless --no-session), updates the internal Drop Connection with Delay action (--now: Drop
   * Connection) and, when it shows, performs it: the session's connection is sampled before, halfway and after its delay.
   */
  fun dropConnection(args: List<String>): String {
    val session = LauncherSession()
    if ("--no-session" !in args) com.intellij.openapi.client.ClientSessionsManager.register(session)
    try {
      val now = "--now" in args
      val action = if (now) com.jetbrains.thinclient.actions.connection.GuestDropConnectionInternalAction()
                   else com.jetbrains.thinclient.actions.connection.GuestDropConnectionWithDelayInternalAction()
      val event = com.intellij.openapi.actionSystem.AnActionEvent(com.intellij.openapi.actionSystem.DataContext.EMPTY_CONTEXT,
                                                                  com.intellij.openapi.actionSystem.Presentation())
      action.update(event)
      val out = mutableListOf("visible: ${event.presentation.isVisible}")
      if (!event.presentation.isVisible) return out.joinToString("\n")
      val delay = if (now) 0L else 5000L
      val connected = com.jetbrains.rdclient.client.isConnected(session)
      out += "before: connected=${connected.value}"
      action.actionPerformed(event)
      Thread.sleep(delay / 2)
      out += "after ${delay / 2} ms: connected=${connected.value}"
      val until = System.currentTimeMillis() + delay + 5000
      while (connected.value && System.currentTimeMillis() < until) Thread.sleep(10)
      out += "after the delay: connected=${connected.value}"
      return out.joinToString("\n")
    }
    finally {
      com.intellij.openapi.client.ClientSessionsManager.unregister(session)
    }
  }

  /** Closes each project (NAME, or NAME:RD_ID for one the backend knows) through the thin client's close handler. */
  fun projectClose(args: List<String>): String {
    val handler = com.jetbrains.thinclient.connection.ProjectCloseHandler()
    val tracker = com.jetbrains.thinclient.connection.ProjectCloseTracker.getInstance()
    return args.joinToString("\n") { arg ->
      val project = NamedProject(arg.substringBefore(':'))
      if (':' in arg) project.rdProjectId = arg.substringAfter(':')
      handler.projectClosingBeforeSave(project)
      "${project.name}: " + if (tracker.isClosing(project)) "tracked as closing" else "local project, not tracked"
    }
  }

  /** Hands a connection failure to the link loop's failure handlers; then runs the dialog's retry. */
  fun connectionFailure(args: List<String>): String {
    val loop = com.jetbrains.thinclient.link.LinkConnectionLoop()
    val what = args.firstOrNull() ?: "other-controller"
    val out = mutableListOf<String>()
    try {
      when {
        what == "other-controller" -> com.jetbrains.thinclient.link.HandleConnectionFailure2(loop)()
        what.startsWith("error:") ->
          com.jetbrains.thinclient.link.HandleConnectionFailure3(
            com.jetbrains.thinclient.connect.errors.RemoteDevException(what.substringAfter(':')), loop)()
        else -> com.jetbrains.thinclient.link.HandleConnectionFailure3(java.io.IOException(what.substringAfter(':')), loop)()
      }
    }
    catch (e: ClassCastException) {
      return "not a remote-dev failure: no dialog (${e.javaClass.simpleName}); loop terminated: ${loop.isTerminated}"
    }
    val shown = com.jetbrains.thinclient.ui.ControllerConnectionNotifications.lastShown
    out += "dialog: ${shown?.first}: ${shown?.second}"
    out += "loop terminated before retry: ${loop.isTerminated}"
    com.jetbrains.thinclient.ui.ControllerConnectionNotifications.lastRetry?.invoke()
    out += "loop terminated after retry: ${loop.isTerminated}"
    return out.joinToString("\n")
  }

  /** Sets each registry value KEY=VALUE and tells the file-transmission registry listener, printing the model after each. */
  fun fileTransmission(args: List<String>): String {
    val model = com.jetbrains.rd.ide.model.FileTransmissionModel()
    val listener = com.jetbrains.thinclient.diagnostics.FileTransmissionRegistryListener(model)
    val set = mutableListOf<String>()
    try {
      return (listOf("initial") + args).joinToString("\n") { arg ->
        if (arg != "initial") {
          val key = arg.substringBefore('=')
          System.setProperty(key, arg.substringAfter('='))
          set += key
          listener.afterValueChanged(com.intellij.openapi.util.registry.Registry.get(key))
        }
        "$arg: enabled=${model.enabled} chunkSizeKb=${model.chunkSizeKb}"
      }
    }
    finally {
      set.forEach { System.clearProperty(it) }
    }
  }

  /** A server on this machine's loopback address that can be taken down and brought up again on the same port. */
  private class LocalServer : AutoCloseable {
    private var socket: java.net.ServerSocket? = null
    val port: Int

    init {
      socket = java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())
      port = socket!!.localPort
    }

    fun up() {
      if (socket == null) socket = java.net.ServerSocket().apply {
        reuseAddress = true
        bind(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port))
      }
    }

    fun down() {
      socket?.close()
      socket = null
    }

    override fun close() = down()
  }

  /**
   * Runs the thin client's connect state machine against a server on this machine: before each attempt the server is
   * up or down as the next step says; after the last step the application goes to the background, which ends the loop.
   */
  fun connect(args: List<String>): String = runBlocking {
    val steps = args.filter { it == "up" || it == "down" }
    require(steps.isNotEmpty()) { "give up|down steps" }
    val events = java.util.Collections.synchronizedList(mutableListOf<String>())
    val appState = kotlinx.coroutines.flow.MutableStateFlow<com.jetbrains.thinclient.connect.AppState>(
      com.jetbrains.thinclient.connect.ApplicationInForeground)
    val window = com.jetbrains.thinclient.comms.ConnectionProgressWindow()
    var attempt = 0
    LocalServer().use { server ->
      fun afterAttempt() {
        if (attempt >= steps.size) appState.value = com.jetbrains.thinclient.connect.ApplicationInBackground
      }
      val machine = com.jetbrains.thinclient.connect.ConnectStateMachine(
        "localhost:${server.port}",
        onConnected = { wire, lifetime ->
          events += "attempt $attempt: connected over ${wire.toString().replace(server.port.toString(), "PORT")}," +
                    " wire lifetime alive: ${lifetime.isAlive}"
          wire.close()
          afterAttempt()
        },
        onConnecting = {
          attempt++
          if (steps[attempt - 1] == "up") server.up() else server.down()
          events += "attempt $attempt (server ${steps[attempt - 1]}): connecting"
        },
        onError = {
          events += "attempt $attempt: error"
          afterAttempt()
        })
      val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
      val parent = com.jetbrains.rd.util.lifetime.LifetimeDefinition()
      try {
        machine.start(parent, scope, appState, window, com.jetbrains.thinclient.comms.SecureWirePinHandler())
        kotlinx.coroutines.withTimeout(60_000) { scope.coroutineContext[kotlinx.coroutines.Job]!!.children.forEach { it.join() } }
      }
      finally {
        parent.terminate()
        scope.cancel()
      }
    }
    events += "loop stopped (application in background) after $attempt attempts; cancel button visible: ${window.isButtonVisible}"
    events.joinToString("\n")
  }

  /** Asks the thin client's log provider for the extra log entries of an upload (for a project with --project). */
  fun logProvider(args: List<String>): String {
    val project = if ("--project" in args) NamedProject("project") else null
    return try {
      com.jetbrains.thinclient.diagnostics.ThinClientLogProvider().getAdditionalLogFiles(project)
        .joinToString("\n") { "${it.entryName}: ${it.files.joinToString(", ") { f -> f.fileName.toString() }}" }
    }
    catch (e: ExceptionInInitializerError) {
      "the log provider failed to load: ${e.javaClass.simpleName} (${e.cause?.javaClass?.simpleName}); its string table is hidden"
    }
  }

  /** Merges the frontend and backend modules of a language plugin with the thin client's language split helper. */
  fun languageSplit(args: List<String>): String = runBlocking {
    val descriptor = object : com.intellij.ide.plugins.IdeaPluginDescriptor {
      override fun getPluginId() = com.intellij.openapi.extensions.PluginId.getId(args.getOrElse(0) { "plugin" })
    }
    try {
      val info = com.jetbrains.thinclient.lang.RdLanguageSplitFrontendHelper.collectAllModulesInfo(descriptor, args.getOrElse(1) { "plugin" })
      (info.modules.map { "${it.moduleName}: ${it.moduleType}" } + info.missingMandatoryExtensions.map { "missing: ${it.epName}" })
        .joinToString("\n")
    }
    catch (e: ExceptionInInitializerError) {
      "the language split helper failed to load: ${e.javaClass.simpleName} (${e.cause?.javaClass?.simpleName}); its string table is hidden"
    }
  }

  /** Works the thin client's remote cache NAME (serialization VERSION) of a project on the backend's managed caches. */
  fun remoteCache(args: List<String>): String = runBlocking {
    val project = NamedProject("project")
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    try {
      var cache = try {
        com.jetbrains.thinclient.util.RemoteCache(args[0], args[1].toInt(), scope, project)
      }
      catch (e: ExceptionInInitializerError) {
        return@runBlocking "the remote cache failed to load: ${e.javaClass.simpleName} (${e.cause?.javaClass?.simpleName}); its string table does not unpack"
      }
      val out = mutableListOf<String>()
      for (op in args.drop(2)) {
        val arg = op.substringAfter(':')
        out += op + ": " + when (op.substringBefore(':')) {
          "put" -> { cache.put(arg.substringBefore('=').toByteArray(), arg.substringAfter('=').toByteArray()); "stored" }
          "get" -> cache.get(arg.toByteArray())?.let { String(it) } ?: "none"
          "remove" -> { cache.remove(arg.toByteArray()); "removed" }
          "reopen" -> {
            cache = com.jetbrains.thinclient.util.RemoteCache(args[0], arg.toInt(), scope, project)
            cache.entries().toList().map { "${String(it.first)}=${String(it.second)}" }.sorted().toString()
          }
          else -> "unknown operation"
        }
      }
      out += "backend caches: " + com.intellij.platform.managed.cache.RemoteManagedCacheApi.getInstance().cacheIds
        .filter { it.projectId == com.intellij.platform.project.ProjectId(project.name) }.joinToString { it.name }
      out.joinToString("\n")
    }
    finally {
      scope.cancel()
    }
  }

  /** Chooses the breadcrumb action's menu item TEXT with each COMMAND; lists what the backend's action received. */
  fun crumbAction(args: List<String>): String {
    val project = NamedProject("project")
    val received = mutableListOf<com.jetbrains.rd.ide.model.CrumbActionEvent>()
    val action = com.jetbrains.rd.ide.model.CrumbAction(args[0]).apply { actionExecute.set { received += it } }
    val crumb = com.jetbrains.thinclient.editors.breadcrumbs.ThinClientBreadcrumbsCollector.RdCrumb(project, "crumb")
    val handler = com.jetbrains.thinclient.editors.breadcrumbs.CrumbActionHandler(action, crumb, args[0])
    if ("--closed" in args) (project.lifetime as com.jetbrains.rd.util.lifetime.LifetimeDefinition).terminate()
    handler.actionPerformed(null)
    for (command in args.drop(1).filter { !it.startsWith("--") }) {
      handler.actionPerformed(java.awt.event.ActionEvent(handler, java.awt.event.ActionEvent.ACTION_PERFORMED,
                                                         command.substringBefore(':'), command.substringAfter(':', "0").toInt()))
    }
    return "menu item: ${handler.getValue(javax.swing.Action.NAME)}\n" +
           (if (received.isEmpty()) "backend received nothing" else received.joinToString("\n") { "backend received: $it" })
  }

  /** Runs the file-transfer simulation's closures in the launch action's order: generate, launch, delete. */
  fun transferSimulation(args: List<String>): String = runBlocking {
    val size = args[0].toLong()
    val file = com.jetbrains.thinclient.actions.internal.FrontendFileTransferSimulationLaunchTransferFile1(size).invoke(this)
    val out = mutableListOf("test file: ${file.length()} bytes")
    val upload = com.jetbrains.rd.ide.model.FileTransmissionRequest(file.name)
    val sent = com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission.sendFileAsync(file, upload)
    com.jetbrains.thinclient.actions.internal.FrontendFileTransferSimulationLaunchTransfer1_1(sent).invoke(this)
    out += "sent: ${upload.upload.size()} bytes, same as the file: ${upload.upload.toByteArray().contentEquals(file.readBytes())}"
    val api = com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi.getInstance()
    val before = api.launched.size
    com.jetbrains.thinclient.actions.internal.FrontendFileTransferSimulationLaunchTransfer1_3(args.getOrElse(1) { file.name }, file.length()).invoke(this)
    api.launched.drop(before).forEach { out += "launched: ${if (it.upload) "upload" else "download"} of ${it.fileName}, ${it.fileSize} bytes" }
    com.jetbrains.thinclient.actions.internal.FrontendFileTransferSimulationLaunchTransfer1_4(file).invoke(this)
    out += "test file still there: ${file.exists()}"
    val name = args.getOrElse(1) { file.name }
    val request = com.jetbrains.rd.ide.model.FileTransmissionRequest(name, ByteArray(size.toInt()) { (it % 251).toByte() })
    val received = com.jetbrains.thinclient.actions.internal.FrontendFileTransferSimulationLaunchTransferFileClosure1x2(
      com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission, request).invoke(this)
    out += "received: ${received.length()} bytes of $name, same as sent: ${received.readBytes().contentEquals(request.download)}"
    received.delete()
    out.joinToString("\n")
  }

  /** Runs each solution's lifetime coroutine in one session; `end:ID` terminates that solution's lifetime. */
  fun solutions(args: List<String>): String = runBlocking {
    val session = com.jetbrains.thinclient.connect.SolutionSession()
    val lifetimes = mutableMapOf<Int, com.jetbrains.rd.util.lifetime.LifetimeDefinition>()
    val out = mutableListOf<String>()
    for (arg in args) {
      val parts = arg.split(":")
      val id = parts[1].toInt()
      when (parts[0]) {
        "open" -> {
          val lifetime = com.jetbrains.rd.util.lifetime.LifetimeDefinition().also { lifetimes[id] = it }
          val entry = java.util.AbstractMap.SimpleEntry(id, com.jetbrains.rd.ide.model.Solution(parts.getOrElse(2) { "solution$id" }))
          launch(Dispatchers.Unconfined) { com.jetbrains.thinclient.connect.SolutionLifetimeCoroutine(lifetime, session, entry).run() }
        }
        "end" -> lifetimes[id]?.terminate()
        else -> throw IllegalArgumentException("open:ID[:NAME] or end:ID expected: $arg")
      }
      kotlinx.coroutines.yield()
      out += "$arg -> open: " + session.openSolutions.entries.sortedBy { it.key }.joinToString(", ") { "${it.key}=${it.value.name}" }
    }
    lifetimes.values.forEach { it.terminate() }
    out.joinToString("\n")
  }
}
