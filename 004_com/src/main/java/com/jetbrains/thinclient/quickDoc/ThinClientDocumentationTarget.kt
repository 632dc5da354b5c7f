/*
 * Supplies quick documentation for an editor offset by asking the host over the protocol model. It
 * is the documentation target and its own pointer. The quick-doc session is opened lazily on a
 * background coroutine, and the element info it returns feeds both the rendered HTML and the
 * location shown in the presentation. Link clicks fetch new info through the same session and wrap
 * it in a fresh target that shares this target's session and lifetime.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import java.awt.Color
import javax.swing.Icon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * The initial lifetime, session and info are given only when a target is built from a resolved
 * link; otherwise the session is started on demand.
 */
class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null,
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {

  private val scope = CoroutineScope(Dispatchers.IO)

  /**
   * This is lazy, so the provider's next lifetime is read only when no initial lifetime was given.
   */
  private val newLifetime: Lifetime by lazy { provider.nextLifetime }

  /**
   * This stays null until the session coroutine finishes, and the presentation reads whatever it
   * holds at that moment.
   */
  private var computedQuickDocInfo: QuickDocElementInfo? = null

  /**
   * With LAZY start the request goes out on the first await only, and later awaits reuse the same
   * session; the session is bound to this target's lifetime.
   */
  private val quickDocSessionAsync: Deferred<QuickDocSession> = scope.async(start = CoroutineStart.LAZY) {
    val request = SessionRequest(editorId, offset)
    val quickDocHostModel = provider.project.frontendProjectSession.protocolModel.quickDocHostModel
    val session = quickDocHostModel.startQuickDocSession.startSuspending(lifetime, request)
    computedQuickDocInfo = session?.initialInfo
    return@async session
  }

  /**
   * The target returns itself as its pointer, so dereferencing keeps the same session and cached
   * info.
   */
  override fun createPointer(): Pointer<out DocumentationTarget> {
    return this
  }

  override fun dereference(): ThinClientDocumentationTarget {
    return this
  }

  val lifetime: Lifetime
    get() {
      return initialLifetime ?: newLifetime
    }

  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // A terminated lifetime gives null before any host request is made.
    if (lifetime.isNotAlive) {
      return null
    }
    return initialSession ?: quickDocSessionAsync.await()
  }

  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    // Link targets carry the info fetched for the link, which takes priority over the session's
    // initial info.
    return initialElementInfo ?: tryGetOrCreateQuickDocSession()?.initialInfo
  }
  override fun computePresentation(): TargetPresentation {
    return object : TargetPresentation {
      override fun getBackgroundColor(): Color? = null
      override fun getIcon(): Icon? = null
      override fun getPresentableText(): String = PlatformFrontendSplitBundle.message(presentableTextKey)
      override fun getPresentableTextAttributes(): TextAttributes? = null
      override fun getContainerText(): String? = null
      override fun getContainerTextAttributes(): TextAttributes? = null
      /**
       * Before the session completes, both the location text and the location icon are null.
       */
      override fun getLocationText(): String? =
        (initialElementInfo ?: computedQuickDocInfo)?.locationText
      override fun getLocationIcon(): Icon? {
        val info = (initialElementInfo ?: computedQuickDocInfo) ?: return null
        val locationIcon = info.locationIcon ?: return null
        return locationIcon.fromModel()
      }
    }
  }

  override fun computeDocumentation(): DocumentationResult {
    return DocumentationResult.asyncDocumentation {
      // A missing value at any of these three steps yields no documentation.
      val quickDocElementInfo = tryGetOrCreateQuickDocElementInfo() ?: return@asyncDocumentation null
      val html = quickDocElementInfo.descriptionHtml ?: return@asyncDocumentation null
      val content = RichTextHtmlUtils.highlightAttributedParts(html) ?: return@asyncDocumentation null
      DocumentationResult.documentation(content)
    }
  }

  /**
   * This returns null when no session can be obtained; otherwise the new target reuses this
   * session, so links inside it resolve the same way.
   */
  suspend fun resolveLink(url: String): LinkResolveResult? {
    val session = tryGetOrCreateQuickDocSession() ?: return null
    val info = session.fetchInfoByLink.startSuspending(lifetime, url)
    val target = ThinClientDocumentationTarget(provider, editorId, offset, lifetime, session, info)
    return LinkResolveResult.resolvedTarget(target)
  }

  companion object {
    private val presentableTextKey: String = decodeKey("")

    // The bundle key is kept XOR-encoded; each char is xored with 14 and a rotating key.
    private fun decodeKey(encoded: String): String {
      val chars = encoded.toCharArray()
      val keys = intArrayOf(76, 89, 53, 68, 86, 65, 89)
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (14 xor keys[i % 7])).toChar()
      }
      // Interning makes equal decoded results share one String instance.
      return String(chars).intern()
    }
  }
}
