/*
 * Connects a Swing LuxFrontendPanel with its remote LxPanel model and keeps the two in step for as
 * long as the given lifetime lasts. Sizes, cursor and local components that arrive from the model
 * are applied to the panel, and the panel's graphics configuration, visibility, screen position
 * and size are pushed back to the model. Pushes of a new size go through a merging queue whose
 * delay comes from a registry value, so a burst of resizes reaches the host as a single update.
 * Every event received or sent is also reported to each registered signal listener. Painting is
 * handed to a LuxRenderer built over the model's graphics.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.platform.split.connection.A.R.F
import com.intellij.platform.split.connection.A.c.R.c
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxRect
import com.jetbrains.rd.ide.model.LxSize
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel
import java.awt.Component
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Rectangle
import java.awt.event.HierarchyEvent
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LuxFrontendPanelAdapter(
  private val lifetime: Lifetime,
  private val panel: LuxFrontendPanel,
  private val model: LxPanel
) {

  private val logger = Logger.getInstance(LuxFrontendPanelAdapter::class.java)
  /**
   * A second logger whose category is a prefix plus the class name; when its trace level is on,
   * each push to the model also logs a Throwable, so the call stack of that push is recorded.
   */
  private val paranoidLogger = Logger.getInstance(decryptString(1329705150 + 7811, 1329705150 - 11952, 124728815522988L.toInt()) + LuxFrontendPanelAdapter::class.java.name)

  /**
   * Built once over this panel and the model's graphics, and bound to the same lifetime as the
   * adapter.
   */
  private val renderer = LuxRenderer(lifetime, panel, model.graphics)

  /**
   * Callers add to this list directly; each notify method walks it in insertion order on the
   * calling thread.
   */
  val signalListeners: MutableList<LuxFrontendPanel.LuxComponentSignalListener> = mutableListOf()

  /**
   * Its integer value is the merging delay in milliseconds; a value of 0 makes updateSizeForModel
   * send sizes at once instead of queuing them.
   */
  private val resizingTimespan = Registry.get(decryptString(1329705150 + 7813, 1329705150 - 4586, 124728815522988L.toInt()))
  private val resizingQueue = MergingUpdateQueue(decryptString(1329705150 + 7812, -1329705150 + 7048, 124728815522988L.toInt()), resizingTimespan.asInteger(), true, MergingUpdateQueue.ANY_COMPONENT)
  /**
   * Stays null until enableStatisticsGathering succeeds.
   */
  var statisticsData: c? = null
    private set

  /**
   * rd properties call the handler with the current value when one is set, then again on each
   * change, so the panel picks up any sizes and cursor already present.
   */
  init {
    model.minimumSize.advise(lifetime) { onMinimumSize(it) }
    model.maximumSize.advise(lifetime) { onMaximumSize(it) }
    model.preferredSize.advise(lifetime) { onPreferredSize(it) }
    model.cursor.advise(lifetime) { onCursor(it) }
    panel.addComponentListener(LuxPanelResizeListener(panel))
    panel.addHierarchyListener(LuxPanelParentListener(lifetime, panel))
    // Keeps the queue delay in step with the registry; the nested disposable removes the listener
    // when the lifetime ends.
    resizingTimespan.addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        resizingQueue.setMergingTimeSpan(value.asInteger())
      }
    }, lifetime.createNestedDisposable())

    // view gives each entry its own lifetime, which ends when the entry is removed, so every bound
    // local component is torn down together with its model entry; the id is not used.
    model.localComponents.view(lifetime) { lf, id, local -> bindLocalComponent(lf, local) }

    // Refreshes the renderer each time the panel becomes showing, since it may have been hidden
    // while the model changed.
    panel.addHierarchyListener { e ->
      if (e.changeFlags.toInt() and HierarchyEvent.SHOWING_CHANGED != 0 && panel.isShowing) {
        updateRenderer()
      }
    }
    // A new value that is not a GraphicsConfiguration, null included, is ignored; any other value
    // is converted to model form and set on the model.
    panel.addPropertyChangeListener(decryptString(1329705150 + 7823, -1329705150 + 47, 124728815522988L.toInt())) { e ->
      val key = 13144423344485L.toInt()
      val configuration: GraphicsConfiguration = e.newValue as? GraphicsConfiguration ?: return@addPropertyChangeListener
      val gc = configuration.toModel()
      logger.trace { "${decryptString(-1823445840 + 34294, 1823445840 - 21735, key)}$model${decryptString(-1823445840 + 34295, 1823445840 - 21781, key)}$gc" }
      model.graphicsConfiguration.set(gc)
    }
    // Re-sends the panel's graphics configuration when the displays change
    lifetime.addDisplayChangeListener {
      // Display changes may arrive off the EDT, so the work is moved there; the panel has no
      // configuration while it is not displayable, and then nothing is sent.
      UIUtil.invokeLaterIfNeeded {
        val key = 88153196070641L.toInt()
        val configuration: GraphicsConfiguration = panel.graphicsConfiguration ?: return@invokeLaterIfNeeded
        val gc = configuration.toModel()
        logger.trace { "${decryptString(1007666160 + 6468, 1007666160 + 12964, key)}$model${decryptString(1007666160 + 6469, 1007666160 - 10283, key)}$gc" }
        model.graphicsConfiguration.set(gc)
      }
    }
    // Fires for configuration changes from either side, so the renderer is rebuilt whenever the
    // graphics configuration changes.
    model.graphicsConfiguration.advise(lifetime) { updateRenderer() }
  }

  /**
   * Listeners are told first, then the panel takes the size and revalidates so that layout sees
   * it.
   */
  private fun onMinimumSize(it: LxSize) {
    val key = 66214782585681L.toInt()
    logger.trace { "${decryptString(728224920 - 17393, 728224920 - 3358, key)}$it${decryptString(728224920 - 17392, -728224920 + 15670, key)}${model.location}" }
    notifyListenersReceived(decryptString(728224920 - 17408, -728224920 + 13803, key), it)
    panel.minimumSize = it.fromLx()
    panel.revalidate()
  }

  private fun onMaximumSize(it: LxSize) {
    val key = 88400643074540L.toInt()
    logger.trace { "${decryptString(-1626185490 + 4409, 1626185490 + 2868, key)}$it${decryptString(-1626185490 + 4391, 1626185490 - 5359, key)}${model.location}" }
    notifyListenersReceived(decryptString(-1626185490 + 4408, 1626185490 + 4317, key), it)
    panel.maximumSize = it.fromLx()
    panel.revalidate()
  }

  /**
   * Unlike the other size handlers, this one also repaints. For a window model it packs the
   * enclosing window to the new preferred size and then clamps the bounds to the screen; with no
   * window ancestor it stops after the repaint.
   */
  private fun onPreferredSize(it: LxSize) {
    val key = 24942530966943L.toInt()
    logger.trace { "${decryptString(-1655807310 - 62560, 1655938380 - 40870, key)}$it${decryptString(-1655807310 - 62540, 1655807310 + 63746, key)}${model.location}" }
    notifyListenersReceived(decryptString(-1655807310 - 62559, -1655938380 + 43672, key), it)
    panel.preferredSize = it.fromLx()
    panel.revalidate()
    panel.repaint()
    if (model is LxWindow) {
      val window = SwingUtilities.windowForComponent(panel) ?: return
      window.pack()
      val bounds: Rectangle = window.bounds
      ScreenUtil.fitToScreen(bounds)
      window.bounds = bounds
    }
  }

  private fun onCursor(it: LxCursor) {
    notifyListenersReceived(decryptString(-679860090 - 6786, -679860090 - 2301, 58463774692811L.toInt()), it)
    UIUtil.setCursor(panel, it.fromLx())
  }

  /**
   * The first binder extension whose accept returns true creates the Swing component; if none
   * accepts, the entry is only traced and reported. Bounds and visibility are tracked under the
   * entry's lifetime, and bracketIfAlive adds the component now and removes it when that lifetime
   * ends, adding nothing if the lifetime has already terminated.
   */
  private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
    val key = 35485063133860L.toInt()
    logger.trace { "${decryptString(-43384170 + 57008, -43384170 + 36302, key)}${lcModel::class.simpleName}${decryptString(-43384170 + 57003, -43384170 + 55490, key)}${model.location}" }
    notifyListenersReceived(decryptString(-43384170 + 57002, -43384170 + 56130, key), lcModel)
    val factory = LuxFrontendLocalComponentBinder.EP_NAME.extensionList.find { factory -> factory.accept(lcModel) } ?: return
    val localComponent = factory.bind(lifetime, lcModel, panel)
    lcModel.bounds.advise(lifetime) { bounds -> bindLocalComponentBounds(lcModel, localComponent, bounds) }
    lcModel.visible.advise(lifetime) { v -> bindLocalComponentVisible(lcModel, localComponent, v) }
    lifetime.bracketIfAlive({
                              panel.add(localComponent)
                            }, {
                              panel.remove(localComponent)
                            })
  }

  private fun bindLocalComponentBounds(lcModel: LxLocalComponent, localComponent: Component, bounds: LxRect) {
    val key = 84350874518174L.toInt()
    logger.trace { "${decryptString(-2011793430 - 7826, 2011793430 + 17225, key)}$bounds${decryptString(-2011793430 - 7811, 2011793430 + 6459, key)}${lcModel.location}" }
    // The event name embeds the local component's location, so listeners can tell apart events for
    // different local components.
    notifyListenersReceived("${decryptString(-2011793430 - 7843, -2011793430 - 11391, key)}${lcModel.location}${decryptString(-2011793430 - 7844, -2011793430 - 18345, key)}", bounds)
    localComponent.bounds = bounds.fromLx()
    localComponent.revalidate()
  }

  private fun bindLocalComponentVisible(lcModel: LxLocalComponent, localComponent: Component, v: Boolean) {
    val key = 92855189546689L.toInt()
    logger.trace { "${decryptString(2003404950 - 2940, -2003404950 + 22017, key)}$v${decryptString(2003404950 - 2910, -2003404950 + 3492, key)}${lcModel.location}" }
    notifyListenersReceived("${decryptString(2003404950 - 2939, -2003404950 + 24194, key)}${lcModel.location}${decryptString(2003404950 - 2938, 2003404950 - 7867, key)}", v)
    localComponent.isVisible = v
  }

  /**
   * When the panel becomes visible, the renderer is refreshed before the model flag is set, so it
   * is up to date by the time the host sees the panel as visible; hiding only sets the flag.
   */
  fun setVisible(v: Boolean) {
    val key = 23244153986082L.toInt()
    logger.trace { "${decryptString(209056650 - 43973, -209056650 + 57558, key)}${model.visible.valueOrNull}${decryptString(209056650 - 43974, -209056650 + 38401, key)}$v${decryptString(209056650 - 43951, -209056650 + 45943, key)}${model.location}" }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    notifyListenersSent(decryptString(209056650 - 43952, 209056650 - 47223, key), v)
    if (v) {
      updateRenderer()
    }
    model.visible.set(v)
  }

  /**
   * Looked up again on every access instead of being cached.
   */
  private val clientService: LuxClientService
    get() = LuxClientService.getInstance()

  /**
   * Reads false while the model has no value yet.
   */
  val isVisible: Boolean
    get() = model.visible.valueOrDefault(false)

  fun enableStatisticsGathering() {
    val clientService = clientService
    // Throws IllegalArgumentException unless wireStats is present and its A() equals F.PerEntity;
    // on success the result of c for this model's rdid is kept.
    require(clientService.wireStats?.A() == F.PerEntity) { decryptString(-190051500 + 42324, 190051500 - 40155, 138950971976531L.toInt()) }
    statisticsData = clientService.wireStats!!.c(model.rdid)
  }

  /**
   * locationOnScreen throws IllegalComponentStateException when the panel is not showing, so this
   * must only be called for a showing panel.
   */
  fun updatePositionForModel() {
    val key = 79131170727234L.toInt()
    val p = panel.locationOnScreen
    notifyListenersSent(decryptString(-693229230 - 27290, 693229230 + 40059, key), p.toLx())
    logger.trace { "${decryptString(-693229230 - 27283, -693229230 - 23928, key)}${model.position.valueOrNull}${decryptString(-693229230 - 27284, -693229230 - 14547, key)}${p.toLx()}${decryptString(-693229230 - 27287, 693229230 + 28639, key)}${model.location}" }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.position.set(p.toLx())
  }

  /**
   * A size equal to the model's value returns early with no other effect. Example: model size null
   * and panel 800x600 gives initialSetup true, so the size is sent at once; a later 810x600 with a
   * delay of 200 is queued, and further resizes within the delay merge with it.
   */
  fun updateSizeForModel() {
    val newModelValue = panel.size.toLx()
    if (newModelValue == model.size.valueOrNull) return
    val initialSetup = model.size.valueOrNull == null
    // With frontend-driven layout, a panel that gets a size is also made visible in the model.
    if (model.layoutSource == LuxLayoutSource.Frontend) {
      if (!isVisible) {
        setVisible(true)
      }
    }
    // The first size and a zero merging timespan are applied immediately
    if (initialSetup || resizingTimespan.asInteger() == 0) {
      doUpdateSizeForModel()
    }
    else {
      resizingQueue.queue(ResizeUpdate())
    }
  }

  /**
   * Each instance gets its own Any() as identity. canEat accepts any ResizeUpdate, so at most one
   * stays pending, and because run reads panel.size only when it executes, whichever update
   * survives sends the latest size.
   */
  private inner class ResizeUpdate : Update(Any()) {
    override fun run() {
      // Runs under any modality, so queued resizes still go out while a modal dialog is open.
      launchOnEDT {
        doUpdateSizeForModel()
      }
    }

    override fun canEat(update: Update): Boolean {
      return update is ResizeUpdate
    }
  }

  /**
   * Either dimension of 1 or less is not sent; for example 0x600 during layout is dropped and the
   * model keeps its previous size.
   */
  private fun doUpdateSizeForModel() {
    val key = 41344717363613L.toInt()
    val size = panel.size
    if (size.width <= 1 || size.height <= 1) return
    notifyListenersSent(decryptString(-1362210510 + 28977, -1362210510 + 16482, key), size.toLx())
    logger.trace { "${decryptString(-1362210510 + 28986, 1362210510 - 28891, key)}${model.size.valueOrNull}${decryptString(-1362210510 + 28975, -1362210510 + 15214, key)}${size.toLx()}${decryptString(-1362210510 + 28978, 1362210510 - 29820, key)}${model.location}" }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.size.set(size.toLx())
  }

  /**
   * Does nothing once the lifetime has terminated.
   */
  fun updateRenderer() {
    lifetime.executeIfAlive {
      renderer.updateRenderer()
    }
  }

  /**
   * Called from the panel's painting; the renderer draws its current output onto the given
   * graphics.
   */
  fun paintComponent(g: Graphics) {
    val g2d = g as Graphics2D
    renderer.draw(g2d)
  }

  /**
   * The job belongs to the lifetime's coroutine scope, so it is cancelled, and never starts, once
   * that lifetime ends.
   */
  protected fun launchOnEDT(runnable: () -> Unit): Job {
    return lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      runnable()
    }
  }

  /**
   * Asks the host to repaint through the model's requestRepaint call. On a successful response the
   * optional callback runs either later on the EDT or directly in the response handler, depending
   * on a registry flag.
   */
  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    val key = 85871988371022L.toInt()
    notifyListenersSent(decryptString(1587781980 - 27552, 1587781980 - 10619, key), null)
    logger.trace { "${decryptString(1587781980 - 27553, -1587781980 + 10561, key)}${model.location}" }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.requestRepaint.startAndAdviseSuccess(Unit) {
      val callbackKey = 83013706594849L.toInt()
      logger.trace { "${decryptString(-578674050 - 16513, 578674050 + 25612, callbackKey)}${model.location}" }
      if (repaintFinishCb != null) {
        if (Registry.`is`(decryptString(-578674050 - 16512, 578674050 + 27458, callbackKey))) {
          SwingUtilities.invokeLater {
            repaintFinishCb()
          }
        } else {
          repaintFinishCb()
        }
      }
    }
  }

  /**
   * Delegates to the renderer.
   */
  internal fun getBitmapSizeInBytes(): Long {
    return renderer.getBitmapSizeInBytes()
  }

  /**
   * The listener is registered with the renderer only for the given lifetime.
   */
  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
    renderer.listeners.addUnique(lifetime, listener)
  }

  override fun toString(): String = "${this::class.simpleName}${decryptString(2028963600 + 54235, -2028963600 - 40672, 113561201246495L.toInt())}${panel.luxId}"

  /**
   * Reports a value that came from the model.
   */
  private fun notifyListenersReceived(eventName: String, param: Any?) {
    signalListeners.forEach { listener ->
      listener.signalReceived(eventName, param)
    }
  }

  /**
   * Reports a value that this side pushes to the model.
   */
  private fun notifyListenersSent(eventName: String, param: Any?) {
    signalListeners.forEach { listener ->
      listener.signalSent(eventName, param)
    }
  }

  /**
   * Holds the string table that the instance code reads through decryptString, decoding each entry
   * at most once.
   */
  companion object {
    // Per-position masks used when splitting the encrypted string blobs
    private val SEGMENT_MASKS = intArrayOf(70, 86, 103, 79, 39, 96, 11)

    // Byte substitution table used by decryptString
    private val DECRYPTION_TABLE = intArrayOf(
      231, 147, 197, 220, 138, 24, 30, 229, 218, 192, 152, 180, 68, 108, 148, 144,
      81, 184, 215, 182, 106, 40, 217, 90, 31, 193, 91, 0, 130, 226, 200, 168,
      160, 205, 42, 186, 53, 228, 163, 49, 164, 22, 85, 15, 34, 154, 4, 195,
      177, 99, 77, 214, 140, 105, 16, 3, 61, 143, 250, 62, 135, 235, 120, 64,
      82, 142, 112, 94, 171, 157, 118, 59, 48, 67, 29, 158, 88, 241, 80, 39,
      44, 247, 203, 208, 173, 254, 66, 71, 238, 187, 221, 28, 162, 47, 56, 149,
      202, 60, 198, 55, 123, 251, 125, 253, 102, 136, 233, 86, 170, 212, 230, 100,
      255, 194, 252, 239, 248, 236, 219, 216, 89, 188, 185, 240, 93, 114, 70, 122,
      155, 58, 196, 175, 174, 101, 245, 145, 207, 13, 95, 128, 129, 73, 117, 199,
      37, 96, 12, 75, 189, 35, 27, 167, 134, 210, 38, 133, 17, 43, 151, 204,
      224, 26, 126, 249, 11, 51, 161, 36, 103, 150, 45, 132, 8, 113, 21, 156,
      139, 63, 244, 172, 116, 65, 109, 5, 222, 159, 225, 137, 181, 124, 206, 57,
      190, 23, 223, 107, 153, 121, 84, 201, 20, 50, 9, 97, 6, 25, 110, 213,
      178, 227, 242, 69, 141, 191, 98, 119, 176, 115, 166, 33, 32, 52, 54, 237,
      79, 127, 131, 83, 165, 72, 92, 46, 179, 74, 41, 18, 7, 19, 78, 183,
      111, 10, 146, 246, 232, 87, 211, 76, 243, 1, 169, 104, 209, 234, 2, 14
    )

    /**
     * Both arrays have 55 slots at the same indices: the first is filled in init, and the second
     * is a cache that decryptString fills lazily.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    /**
     * Reads two blobs made of segments. Each segment's length is given by the char just before it,
     * apart from the first segment of each blob, whose length is set up front (8, then 0x1d). Each
     * char is XORed with the blob's mask combined with SEGMENT_MASKS[index % 7]. After the first
     * blob ends, the second is read with its own mask, and the loop stops once both are done.
     */
    init {
      // Splits the two length-prefixed blobs into their encrypted strings
      val strings = arrayOfNulls<String>(55)
      var count = 0
      var blob = ""
      var segmentLength = 8
      var position = -1
      var mask = 54
      var lastBlob = false
      while (true) {
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        var index = 0
        do {
          chars[index] = (chars[index].code xor (mask xor SEGMENT_MASKS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < blob.length) {
          segmentLength = blob[position].code
          continue
        }
        if (lastBlob) break
        lastBlob = true
        blob = ""
        segmentLength = 0x1d
        position = -1
        mask = 92
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(55)
    }

    /**
     * The slot is the low 16 bits of index XOR key XOR a fixed constant, so each call site pairs
     * its index and key to reach its entry. The first request decodes and interns the string, and
     * later requests return the cached one.
     */
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      val slot = (index xor key xor 0xffffdbe9.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first char is looked up in the table, and the result is subtracted
        // from both starting keys, wrapping into 0..255.
        val shift = DECRYPTION_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate rolling keys. After each char is decoded, its key is
        // rotated right by 3 within a byte and mixed with that char, so each output depends on all
        // earlier chars of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
