/*
 * Serves SSH agent requests that arrive over the client protocol model: listing identities and
 * signing data. Each request passes the same gate. Forwarding must be enabled and a connection
 * must be active. Then either saved connection parameters pass validation, or the user accepts a
 * modal consent dialog. Only after that is an agent connection built, either to the platform's
 * local agent proxy or to a shared isolated connector loaded with one key file. Any refusal or
 * failure becomes an empty or failure result, usually with a warning log and a user notification.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.NlsContexts
import com.intellij.platform.split.connection.state.ConnectionStateHolder
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jcraft.jsch.agentproxy.Connector
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog

import java.io.File
import java.nio.file.Path
import kotlin.io.path.notExists

import kotlinx.coroutines.CoroutineScope

/**
 * Receives the client app session start and wires the protocol handlers. The coroutine scope is
 * only handed to the consent dialog.
 */
class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {
  companion object {
    // Per-position masks used when unpacking the encrypted string blobs
    private val CHUNK_MASKS = intArrayOf(126, 98, 73, 113, 17, 67, 30)

    // Key offsets selected by the first character of an encrypted string
    private val STRING_OFFSETS = intArrayOf(
      221, 224, 219, 120, 205, 23, 77, 119, 99, 54,
      163, 69, 104, 106, 0, 115, 122, 130, 157, 246,
      179, 64, 125, 143, 24, 40, 239, 220, 42, 198,
      187, 201, 11, 80, 168, 211, 67, 107, 232, 111,
      27, 129, 109, 153, 245, 68, 123, 236, 155, 206,
      63, 3, 248, 133, 249, 112, 75, 88, 171, 97,
      121, 233, 16, 61, 117, 167, 51, 186, 47, 118,
      87, 213, 33, 79, 210, 169, 29, 138, 176, 128,
      156, 89, 1, 82, 5, 50, 110, 193, 140, 218,
      228, 26, 216, 174, 62, 37, 212, 191, 103, 208,
      38, 105, 148, 60, 94, 223, 134, 43, 46, 57,
      237, 28, 9, 172, 226, 147, 101, 25, 6, 41,
      173, 8, 72, 255, 74, 124, 96, 135, 12, 91,
      34, 13, 161, 59, 217, 165, 92, 241, 240, 214,
      170, 44, 65, 238, 10, 20, 70, 144, 247, 150,
      252, 189, 17, 195, 113, 178, 93, 234, 235, 126,
      190, 192, 31, 253, 149, 244, 188, 146, 181, 131,
      39, 180, 229, 21, 162, 102, 2, 199, 215, 139,
      7, 83, 86, 142, 18, 182, 114, 84, 222, 32,
      55, 49, 184, 45, 36, 58, 78, 19, 98, 22,
      85, 200, 4, 56, 95, 159, 90, 71, 132, 30,
      52, 154, 230, 202, 204, 160, 185, 197, 251, 100,
      136, 152, 243, 15, 108, 164, 175, 151, 254, 227,
      242, 196, 207, 203, 231, 53, 194, 127, 81, 177,
      166, 225, 48, 76, 66, 116, 145, 137, 14, 250,
      73, 183, 141, 35, 209, 158
    )

    /**
     * Companion properties initialise in declaration order, so this table and the cache below must
     * stay above the two fields that call decode during class initialisation.
     */
    private val encryptedStrings: Array<String?> = decryptStringTable()
    /**
     * Cache of decoded strings, indexed by the same slot as the table. Each slot is decoded at
     * most once.
     */
    private val decodedStrings = arrayOfNulls<String>(43)

    private val notificationGroupId: String = decode(-367649002, -367638974, 38177596664190L.toInt())
    private val unknownError: String = decode(-367649003, 367637978, 38177596664190L.toInt())
    private val logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

    // Unpacks the length-prefixed chunks of both encrypted blobs into the string table
    private fun decryptStringTable(): Array<String?> {
      // The table has 43 entries. If the blobs produced more chunks, the store below would throw
      // an index exception.
      val table = arrayOfNulls<String>(43)
      var count = 0
      val blobs = arrayOf("", "")
      val blobKeys = intArrayOf(4, 102)
      for (blobIndex in blobs.indices) {
        val blob = blobs[blobIndex]
        val blobKey = blobKeys[blobIndex]
        // The first chunk is always 14 chars long. After that, the char following each chunk gives
        // the next chunk's length. Position starts at -1 so the increment lands on 0. Example:
        // chars 0..13 form the first chunk, position becomes 14, blob[14] is read as the length,
        // and the next increment skips it to 15.
        var chunkLength = 14
        var position = -1
        do {
          position++
          val chars = blob.substring(position, position + chunkLength).toCharArray()
          for (i in chars.indices) {
            // Each char is XORed with blobKey xor a mask that cycles every 7 positions. For the
            // first blob at i = 0 that is 4 xor 126 = 122.
            chars[i] = (chars[i].code xor (blobKey xor CHUNK_MASKS[i % 7])).toChar()
          }
          // count is not reset between blobs, so the second blob's entries follow the first's in
          // the table.
          table[count++] = String(chars).intern()
          position += chunkLength
          if (position < blob.length) {
            chunkLength = blob[position].code
          }
        }
        while (position < blob.length)
      }
      return table
    }

    // Decodes an entry of the string table on first use and caches the result
    private fun decode(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are used as the slot, and the result must fall below 43 to index the
      // arrays.
      val slot = (index xor key xor 0x7641) and 0xffff
      // A hit returns the cached string and ignores seed and key, so one slot always yields one
      // string.
      val cached = decodedStrings[slot]
      if (cached != null) {
        return cached
      }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first stored char picks an offset from the 256-entry table. That
      // offset is subtracted from both starting keys.
      val offset = STRING_OFFSETS[chars[0].code and 0xff]
      val mixedSeed = seed xor key
      // Wraps the difference into 0..255. Example: a low byte of 10 with offset 221 gives -211,
      // plus 256 = 45.
      var evenKey = (mixedSeed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd-position key starts from bits 8..15 of the mixed seed, wrapped the same way.
      var oddKey = ((mixedSeed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and XORs in the char just produced. Each even char
          // therefore depends on all earlier even chars. Example: a key of 1 rotates to 32 before
          // the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interning lets repeated lookups share one instance, and the cache store makes later calls
      // for this slot return immediately.
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }

  /**
   * Built once, on the first specified-key request, then reused. Its key list is shared state that
   * createConnectionFromParams resets on every use.
   */
  private val isolatedAgentConnector by lazy {
    val sshAskPassSupport = IsolatedSshAgentConnector.createIdeaAskPassSupport()
    IsolatedSshAgentConnector.createConnector(sshAskPassSupport) { MsysSshAgentBinariesLocator.getMsysSshAgentDirectory().toFile() }
  }

  /**
   * Creates a background scheduler bound to the session lifetime, installs both handlers, then
   * publishes the current forwarding flag to the model.
   */
  override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
    val scheduler = createBackgroundScheduler(lifetime, javaClass.name)

    val sshAgentProxyModel = session.protocol.sshAgentProxyModel
    initCallbacks(sshAgentProxyModel, scheduler)
    val currentSettings = SshAgentForwardingSettings.getInstance()
    sshAgentProxyModel.enabled.set(currentSettings.forwardingEnabled)

    // The subscription is tied to a disposable nested in the lifetime, so it ends with the
    // session.
    application.messageBus
      .connect(lifetime.createNestedDisposable())
      .subscribe(
        SshAgentForwardingSettingsListener.TOPIC,
        SshAgentProxyEndPointAppSessionInitializedClosure(sshAgentProxyModel)
      )
  }

  /**
   * Both handlers run on the given scheduler and return tasks that are already completed. Errors
   * never propagate to the remote side.
   */
  private fun initCallbacks(sshAgentProxyModel: SshAgentProxyModel, scheduler: IScheduler) {
    sshAgentProxyModel.requestIdentities.set(null, scheduler) { _, model ->
      val key = 43761258886154L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decode(-162921898, -162892680, key))
      }

      val operationComment = decode(-162921899, -162903550, key)
      // A null connection means forwarding is off, there is no connection, the user refused, or
      // setup failed. The handler then answers with an empty identity list.
      val sshAgentConnection = configureConnectionWithUserNotification(operationComment, model.requesterProcess)
      if (sshAgentConnection == null) {
        return@set RdTask.fromResult(emptyList())
      }

      try {
        RdTask.fromResult(sshAgentConnection.requestIdentities(model))
      }
      catch (e: Throwable) {
        // The exception message goes into the notification text. When it is null, a decoded
        // fallback string is used.
        notify(PlatformFrontendSplitBundle.message(decode(-162921900, -162905950, key), e.message ?: decode(-162921895, 162893393, key)),
               NotificationType.WARNING)
        logger.warn(decode(-162921877, -162906998, key), e)
        RdTask.fromResult(emptyList())
      }
    }

    // Same flow as the identity handler, but refusal or error yields FailureSignRequestResult
    // instead of an empty list.
    sshAgentProxyModel.signRequest.set(null, scheduler) { _, model ->
      val key = 92399797775709L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decode(-2128618689, 2128633303, key) + model)
      }

      val operationComment = decode(-2128618696, -2128636780, key)
      val sshAgentConnection = configureConnectionWithUserNotification(operationComment, model.requesterProcess)
      if (sshAgentConnection == null) {
        return@set RdTask.fromResult(FailureSignRequestResult())
      }

      try {
        val result = sshAgentConnection.sign(model)
        if (logger.isTraceEnabled) {
          logger.trace(decode(-2128618695, -2128617655, key))
        }
        RdTask.fromResult(result)
      }
      catch (e: Throwable) {
        notify(PlatformFrontendSplitBundle.message(decode(-2128618694, 2128639420, key), e.message ?: decode(-2128618738, 2128631558, key)),
               NotificationType.WARNING)
        logger.warn(decode(-2128618693, 2128625346, key), e)
        RdTask.fromResult(FailureSignRequestResult())
      }
    }
  }

  /**
   * Checks run in a fixed order and stop at the first failure: the forwarding flag, then the
   * active connection, then saved parameters, then the consent dialog. The dialog blocks the
   * calling background thread through invokeAndWait until the user closes it.
   */
  private fun configureConnectionWithUserNotification(operationComment: String, requesterProcessInfo: SshRequesterProcessInfo?): SshAgentConnection? {
    val key = 12378942290526L.toInt()
    val forwardingSettings = SshAgentForwardingSettings.getInstance()
    if (!forwardingSettings.forwardingEnabled) {
      if (logger.isTraceEnabled) {
        logger.trace(decode(846547992, -846549484, key))
      }
      return null
    }

    if (ConnectionStateHolder.Companion.getInstance().getActiveConnection() == null) {
      if (logger.isTraceEnabled) {
        logger.trace(decode(846547991, -846536725, key))
      }
      return null
    }

    // When nothing is stored, a fresh state object is used. The dialog mutates this same object
    // through applyChangesToState, and it is written back below.
    val lastStoredAuthState = forwardingSettings.lastDialogAuthState ?: AuthDialogState()

    val currentSessionParams = forwardingSettings.connectionParams
    // Saved parameters that pass validation skip the dialog entirely.
    if (currentSessionParams != null && isConnectionParametersValid(currentSessionParams)) {
      if (logger.isTraceEnabled) {
        logger.trace(decode(846547990, -846550395, key) + currentSessionParams)
      }

      return createConnectionFromParams(currentSessionParams)
    }

    var dialogResult = false
    if (logger.isTraceEnabled) {
      logger.trace(decode(846547989, -846552873, key))
    }
    application.invokeAndWait {
      val dialog = SshAuthRequestDialog(coroutineScope, lastStoredAuthState, requesterProcessInfo)
      // an exit code of 0 means the user accepted the request
      dialogResult = dialog.show() == 0
      if (dialogResult) {
        dialog.applyChangesToState()
      }
    }

    // On refusal, only a debug line is logged, with no notification, and null makes the handler
    // return its empty result.
    if (!dialogResult) {
      if (logger.isDebugEnabled) {
        logger.debug(operationComment + decode(846547988, 846540745, key), null)
      }
      return null
    }
    // The state is saved for both access types, so the next dialog opens with the last choice.
    forwardingSettings.lastDialogAuthState = lastStoredAuthState

    when (lastStoredAuthState.accessType) {
      // Only AllowForSession keeps the chosen parameters for later requests. AllowForThisRequest
      // uses them once.
      ProvideAccessType.AllowForSession -> forwardingSettings.currentSessionParams =
        lastStoredAuthState.connectionParams

      ProvideAccessType.AllowForThisRequest -> {
        if (logger.isTraceEnabled) {
          logger.trace(decode(846547987, 846546115, key))
        }
      }
    }

    return createConnectionFromParams(lastStoredAuthState.connectionParams)
  }

  /**
   * Every failure path logs a warning, shows an information notification and returns null.
   */
  private fun createConnectionFromParams(connectionParams: ConnectionParams): SshAgentConnection? {
    val key = 43679148709933L.toInt()
    when (connectionParams.forwardingType) {
      ForwardingType.SpecifiedKey -> {
        try {
          // The shared connector is emptied and then given only the resolved key, so this
          // connection offers exactly that one key.
          val isolatedConnector: IsolatedSshAgentConnector = isolatedAgentConnector.apply {
            clearKeys()
            addSshKey(File(connectionParams.resolvedKeyPath))
          }

          @Suppress("invisible_reference", "invisible_member")
          return SshAgentConnectionOverProxy(AgentProxy(isolatedConnector as Connector))
        }
        catch (e: Throwable) {
          logger.warn(decode(-668668292, -668682059, key), e)
          notify(message = PlatformFrontendSplitBundle.message(decode(-668668291, -668685931, key), e.message ?: decode(-668668290, 668689014, key))
            , notificationType = NotificationType.INFORMATION)
          return null
        }
      }

      ForwardingType.LocalAgent -> try {
        // Delegates to the platform agent lookup. Any exception from it is reported the same way
        // as a key-loading failure.
        return getSshAgentConnection() ?: return null
      }
      catch (e: Throwable) {
        logger.warn(decode(-668668319, -668683298, key), e)
        notify(message = PlatformFrontendSplitBundle.message(decode(-668668318, 668679332, key), e.message ?: decode(-668668317, -668665203, key)),
               notificationType = NotificationType.INFORMATION)
        return null
      }
    }
  }

  /**
   * Shows an application-level notification, since no project is passed. The group id and title
   * are decoded strings.
   */
  private fun notify(@NlsContexts.NotificationContent message: String, notificationType: NotificationType) {
    val key = 97159804267161L.toInt()
    @Suppress("DialogTitleCapitalization")
    val notification = Notification(decode(-945890101, -945889868, key), PlatformFrontendSplitBundle.message(decode(-945890100, 945909257, key)), message, notificationType)
    notification.notify(null)
  }

  /**
   * A local-agent setup is always valid. A specified-key setup needs a non-blank path that exists
   * on disk.
   */
  private fun isConnectionParametersValid(connectionParams: ConnectionParams): Boolean {
    val key = 44031610155173L.toInt()
    if (logger.isTraceEnabled) {
      logger.trace(decode(-394590479, 394577227, key) + connectionParams)
    }

    when (connectionParams.forwardingType) {
      ForwardingType.SpecifiedKey -> {
        // A blank explicit path is turned into null, so the autodetected path is used instead.
        // Example: a filePath of "  " falls back to autodetectedKeyPath.
        val filePath: String? = connectionParams.filePath.nullize(true) ?: connectionParams.autodetectedKeyPath
        if (filePath == null || filePath.isBlank()) {
          if (logger.isTraceEnabled) {
            logger.trace(decode(-394590478, 394578307, key) + connectionParams)
          }
          return false
        }

        val filePathToFile = Path.of(filePath)
        // Only existence is checked here. An unreadable file passes and fails later, when the key
        // is added.
        if (filePathToFile.notExists()) {
          if (logger.isTraceEnabled) {
            logger.trace(decode(-394590468, -394578470, key) + filePath)
          }
          return false
        }
      }
      else -> Unit
    }

    if (logger.isTraceEnabled) {
      logger.trace(decode(-394590467, -394571704, key))
    }
    return true
  }

  /**
   * The factory returns a pair: first is the connector wrapped in the proxy, and second is logged
   * only. A null pair produces a debug log, an information notification and null.
   */
  private fun getSshAgentConnection(): SshAgentConnection? {
    val key = 57737816386045L.toInt()
    val connection = SshConnectionService.getInstance().agentProxyConnectorFactory.get()
    if (connection != null) {
      if (logger.isTraceEnabled) {
        logger.trace(decode(571039677, 571017323, key) + connection.second)
      }
      return SshAgentConnectionOverProxy(AgentProxy(connection.first))
    }

    if (logger.isDebugEnabled) {
      logger.debug(decode(571039678, 571037045, key), null)
    }
    notify(message = PlatformFrontendSplitBundle.message(decode(571039679, -571039923, key)),
           notificationType = NotificationType.INFORMATION)
    return null
  }
}
