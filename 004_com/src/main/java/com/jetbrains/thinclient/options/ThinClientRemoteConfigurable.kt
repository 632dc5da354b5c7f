/*
 * Shows a settings page whose controls come from a remote backend inside the local settings
 * dialog, and loads those controls lazily. createComponent returns a loading panel and registers a
 * ConfigurableModel in the settings session. requestContent and requestTopComponent then ask that
 * model for components; when a component arrives, its Swing view is built, put in
 * directTransferComponentsCache and placed in a panel. isModified, apply and reset only fire
 * signals on the model. The dispose methods drop a view only when it is neither cached nor
 * visible, and disposeUIResources ends the lifetime that every subscription and cached view
 * depends on.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.Configurable.ClassCastChecker
import com.intellij.openapi.options.Configurable.NoMargin
import com.intellij.openapi.options.Configurable.NoScroll
import com.intellij.openapi.options.Configurable.TopComponentController
import com.intellij.openapi.options.Configurable.TopComponentProvider
import com.intellij.openapi.options.Configurable.VariableProjectAppLevel
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import org.jetbrains.annotations.Contract
import java.awt.BorderLayout
import java.awt.Component
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent

/**
 * Settings entry backed by a ConfigurableInfo from the remote session. The hierarchy, weight,
 * project and marker answers all come from that info or from local overrides, while content,
 * modification state and top component go through the ConfigurableModel created in
 * createComponent.
 */
class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo
) : HierarchicalConfigurable,
    Weighted,
    TopComponentProvider,
    VariableProjectAppLevel,
    ConfigurableProjectProvider,
    ConfigurableMarkerProvider,
    NoScroll,
    NoMargin,
    ClassCastChecker,
    SearchableConfigurable,
    RemoteConfigurableMarker {
  /**
   * Shared string table. Each slot is decoded on first use and then cached, so every instance
   * shares the decoded strings.
   */
  companion object {
    // String table, unpacked from two blobs of length-prefixed chunks
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(27).also { table ->
      val next = unpackStrings("", 15, 119, table, 0)
      // The first call returns the next free slot, so the second blob continues filling the table
      // where the first one stopped.
      unpackStrings("", 8, 64, table, next)
    }
    /**
     * Cache that parallels encryptedStrings slot for slot; decryptString fills an entry on first
     * use.
     */
    private val decryptedStrings = arrayOfNulls<String>(27)

    private val LOG = Logger.getInstance(ThinClientRemoteConfigurable::class.java)

    // Splits the blob into chunks (each following chunk is prefixed by its length) and XOR-decodes every chunk
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // Fills target from index start onward and returns the index after the last slot written,
      // which lets calls be chained.
      var index = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (position in chars.indices) {
          // The salt repeats every seven characters, so for example the character at position 9
          // uses the salt for 9 % 7 = 2.
          val salt = when (position % 7) {
            0 -> 30
            1 -> 37
            2 -> 118
            3 -> 49
            4 -> 115
            5 -> 61
            else -> 106
          }
          // Each character is XORed with key xor salt, so the same blob and key always give the
          // same chunk.
          chars[position] = (chars[position].code xor (key xor salt)).toChar()
        }
        target[index++] = String(chars).intern()
        offset += length
        // The loop ends only when offset reaches or passes the blob's end; after that, the next
        // char is read as the length of the following chunk.
        if (offset >= blob.length) return index
        length = blob[offset].code
        offset++
      }
    }

    // Decodes an entry of the string table once and caches the result
    private fun decryptString(selector: Int, seed: Int, key: Int): String {
      // Only the low 16 bits select the slot, so any selector/key pair that gives the same low
      // bits reads the same entry.
      val slot = (selector xor key xor 0xffffe570.toInt()) and 0xffff
      // Once a slot has been decoded, later calls return the cached string and ignore seed and
      // key.
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The starting shift is taken from the low byte of the stored string's first char through a
      // fixed 256-entry lookup.
      val shift = when (chars[0].code and 0xff) {
        0 -> 210; 1 -> 123; 2 -> 81; 3 -> 211; 4 -> 2; 5 -> 251; 6 -> 230; 7 -> 37; 8 -> 42; 9 -> 85
        10 -> 232; 11 -> 117; 12 -> 138; 13 -> 71; 14 -> 192; 15 -> 75; 16 -> 229; 17 -> 11; 18 -> 198; 19 -> 135
        20 -> 36; 21 -> 216; 22 -> 222; 23 -> 1; 24 -> 126; 25 -> 110; 26 -> 218; 27 -> 107; 28 -> 115; 29 -> 252
        30 -> 24; 31 -> 95; 32 -> 167; 33 -> 82; 34 -> 143; 35 -> 89; 36 -> 62; 37 -> 191; 38 -> 38; 39 -> 39
        40 -> 146; 41 -> 3; 42 -> 224; 43 -> 29; 44 -> 170; 45 -> 193; 46 -> 102; 47 -> 13; 48 -> 147; 49 -> 99
        50 -> 33; 51 -> 87; 52 -> 243; 53 -> 234; 54 -> 73; 55 -> 79; 56 -> 70; 57 -> 40; 58 -> 97; 59 -> 199
        60 -> 90; 61 -> 203; 62 -> 50; 63 -> 244; 64 -> 194; 65 -> 31; 66 -> 35; 67 -> 98; 68 -> 27; 69 -> 148
        70 -> 169; 71 -> 189; 72 -> 165; 73 -> 76; 74 -> 195; 75 -> 134; 76 -> 14; 77 -> 59; 78 -> 25; 79 -> 8
        80 -> 163; 81 -> 125; 82 -> 57; 83 -> 228; 84 -> 171; 85 -> 247; 86 -> 17; 87 -> 190; 88 -> 9; 89 -> 116
        90 -> 225; 91 -> 132; 92 -> 184; 93 -> 48; 94 -> 44; 95 -> 54; 96 -> 149; 97 -> 30; 98 -> 5; 99 -> 144
        100 -> 55; 101 -> 20; 102 -> 101; 103 -> 64; 104 -> 16; 105 -> 137; 106 -> 131; 107 -> 176; 108 -> 200; 109 -> 108
        110 -> 179; 111 -> 254; 112 -> 154; 113 -> 21; 114 -> 19; 115 -> 227; 116 -> 236; 117 -> 158; 118 -> 96; 119 -> 47
        120 -> 175; 121 -> 197; 122 -> 217; 123 -> 155; 124 -> 139; 125 -> 58; 126 -> 18; 127 -> 241; 128 -> 156; 129 -> 245
        130 -> 253; 131 -> 130; 132 -> 231; 133 -> 187; 134 -> 122; 135 -> 93; 136 -> 43; 137 -> 4; 138 -> 86; 139 -> 113
        140 -> 151; 141 -> 214; 142 -> 140; 143 -> 219; 144 -> 69; 145 -> 237; 146 -> 80; 147 -> 204; 148 -> 205; 149 -> 242
        150 -> 112; 151 -> 104; 152 -> 0; 153 -> 26; 154 -> 246; 155 -> 249; 156 -> 77; 157 -> 51; 158 -> 168; 159 -> 120
        160 -> 121; 161 -> 215; 162 -> 68; 163 -> 32; 164 -> 202; 165 -> 133; 166 -> 78; 167 -> 141; 168 -> 206; 169 -> 153
        170 -> 83; 171 -> 52; 172 -> 103; 173 -> 22; 174 -> 114; 175 -> 212; 176 -> 66; 177 -> 136; 178 -> 67; 179 -> 60
        180 -> 61; 181 -> 53; 182 -> 221; 183 -> 220; 184 -> 238; 185 -> 94; 186 -> 250; 187 -> 240; 188 -> 46; 189 -> 145
        190 -> 129; 191 -> 161; 192 -> 6; 193 -> 255; 194 -> 208; 195 -> 127; 196 -> 159; 197 -> 142; 198 -> 201; 199 -> 124
        200 -> 45; 201 -> 84; 202 -> 100; 203 -> 56; 204 -> 49; 205 -> 235; 206 -> 173; 207 -> 91; 208 -> 105; 209 -> 239
        210 -> 178; 211 -> 213; 212 -> 111; 213 -> 15; 214 -> 185; 215 -> 177; 216 -> 12; 217 -> 63; 218 -> 164; 219 -> 188
        220 -> 162; 221 -> 10; 222 -> 7; 223 -> 74; 224 -> 248; 225 -> 65; 226 -> 180; 227 -> 128; 228 -> 183; 229 -> 166
        230 -> 152; 231 -> 118; 232 -> 157; 233 -> 160; 234 -> 223; 235 -> 196; 236 -> 28; 237 -> 150; 238 -> 109; 239 -> 92
        240 -> 207; 241 -> 34; 242 -> 88; 243 -> 41; 244 -> 186; 245 -> 174; 246 -> 182; 247 -> 72; 248 -> 226; 249 -> 233
        250 -> 181; 251 -> 119; 252 -> 172; 253 -> 23; 254 -> 106
        else -> 209
      }
      val mixed = seed xor key
      // The even key starts as the low byte of seed xor key minus the shift, wrapped into 0..255;
      // for example, 10 - 20 = -10 becomes 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      // The odd key is built the same way from the second byte of seed xor key, so even and odd
      // positions have separate running keys.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // The key rotates right by three bits within a byte and is then mixed with the
          // just-decoded char, so each key depends on all earlier chars at its parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // The string is interned and stored in its slot before being returned.
      return String(chars).intern().also { decryptedStrings[slot] = it }
    }
  }

  // Nested to a lifetime of a session instead of a lifetime of Swing component.
  private val mySwingComponentLifetimeDefinition = ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()
  /**
   * Every subscription, nested disposable and scoped map entry in this class is tied to this
   * lifetime, so disposeUIResources tears all of them down at once.
   */
  private val mySwingComponentLifetime
      get() = mySwingComponentLifetimeDefinition.lifetime

  /**
   * Null until createComponent runs. Until then isModified answers false, apply and reset do
   * nothing, and the request methods throw.
   */
  private var myConfigurableModel: ConfigurableModel? = null

  // ::createComponent
  //   Swing component
  private var myLoadingPanel: JBLoadingPanel? = null

  //     replaceable content component
  internal var myLoadingPanelContent: JComponent? = null
  /**
   * While true, disposeContentComponentIfPossible keeps the loaded content.
   */
  internal var isLoadingPanelVisible: Boolean = false

  // ConfigurableModel::getTopComponentModel
  //   Swing component used for the center component
  internal var myTopComponent: JComponent? = null
  //   replaceable, static content component
  private val myTopComponentPanel by lazy { if (isAvailable()) JPanel(BorderLayout()) else null }

  /**
   * Updated by the ancestor listener added in createComponent, and checked by
   * disposeTopComponentIfPossible.
   */
  private var isTopComponentPanelVisible: Boolean = false
  /**
   * The local and remote controller halves arrive independently;
   * tryToLinkRemoteTopComponentController joins them once both are set.
   */
  private var localTopComponentController: TopComponentController? = null
  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
  /**
   * Guards against subscribing the remote controller's properties to the local controller twice.
   */
  private var isRemoteTopComponentControllerLinked = false

  /**
   * When set, these overrides replace the info's id and parent id in getId and getParentId.
   */
  private var overriddenId: String? = null
  private var overriddenParentId: String? = null

  //region Recall Backend views
  //
  // ConfigurableComponent::getContent
  //   BeControlConfigurableComponentContent::getBeControl
  //     Swing view
  //
  // TopComponentModel::getTopComponent
  //   Swing view
  //
  internal val directTransferComponentsCache = ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(project)

  //endregion Recall Backend views

  init {
    // On termination, the views this instance placed in the shared cache are removed so the cache
    // no longer refers to them, and the controller link is marked undone.
    mySwingComponentLifetime.onTermination {
      LOG.trace(decryptString(-1921355130 - -31643, 1921355130 - 27798, 135800197286750L.toInt()) + id)
      myLoadingPanelContent?.let { directTransferComponentsCache.remove(it) }
      myTopComponent?.let { directTransferComponentsCache.remove(it) }
      isRemoteTopComponentControllerLinked = false
    }
  }

  fun overrideId(newId: String) {
    overriddenId = newId
  }

  fun overrideParentId(newParentId: String) {
    overriddenParentId = newParentId
  }

  /**
   * Only the reported id changes; the model and its session key keep using configurableInfo.id.
   */
  override fun getId() = overriddenId ?: configurableInfo.id

  override fun createComponent(): JComponent? {
    // Done before any protocol model is created here, so protocol traffic for those models may be
    // pumped under the current modality.
    IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()

    // The panel's disposable is nested in the Swing lifetime, so terminating the lifetime disposes
    // the panel as well.
    val loadingPanel = JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable())
    loadingPanel.name = decryptString(2052031920 + 21545, 2052031920 + 26694, 131299393158316L.toInt())
    myLoadingPanel = loadingPanel
    // The panel shows its loading state until setLoadedContent stops it.
    loadingPanel.startLoading()
    loadingPanel.addAncestorListener(ThinClientRemoteConfigurableCreateComponentClosure(this))

    // track visibility of the top component panel
    if (isAvailable()) {
      // Visibility is tracked by ancestor events: the panel counts as visible while it is attached
      // to a parent hierarchy.
      myTopComponentPanel?.addAncestorListener(object : AncestorListenerAdapter() {
        override fun ancestorAdded(event: AncestorEvent) {
          isTopComponentPanelVisible = true
        }

        override fun ancestorRemoved(event: AncestorEvent) {
          isTopComponentPanelVisible = false
        }
      })
    }

    // the model requests a settings update whenever its modification state changes
    val configurableModel = ConfigurableModel(configurableInfo.id)
    configurableModel.isModified.advise(mySwingComponentLifetime) {
      // Each change of the remote flag publishes an update request for this configurable, so the
      // dialog re-queries isModified.
      ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC).requestUpdate(this)
    }
    myConfigurableModel = configurableModel

    // The model is registered under the info id for as long as the Swing lifetime lasts, which is
    // how the session reaches it.
    settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, configurableModel)
    return loadingPanel
  }

  //region Content Lazy Loading and Direct Transfer
  //
  internal fun requestContent() {
    // createComponent must run first; otherwise there is no model and this throws
    // IllegalStateException.
    val configurableComponent = myConfigurableModel?.contentComponent ?: throw IllegalStateException()
    // Idempotent: a component that has already been requested is not requested again.
    // disposeContentComponentIfPossible sets the value back to null, which allows a new request.
    if (configurableComponent.value != null) return

    val configurableComponentModel = ConfigurableComponent()
    configurableComponentModel.content.adviseOnce(mySwingComponentLifetime) {
      // A backend control becomes a Swing view, empty content becomes the locally built link page,
      // and any other content type fails with its class in the message.
      val content = when (it) {
        is BeControlConfigurableComponentContent -> getView(it.beControl, mySwingComponentLifetime)
        is EmptyConfigurableComponentContent -> createDefaultContent()
        else -> error(decryptString(-1078181820 - -1791, 1078181820 - 15918, 126659663733281L.toInt()) + it.javaClass)
      }

      LOG.trace(decryptString(-1078181820 - -1790, -1078181820 - -7662, 126659663733281L.toInt()) + id)
      // Placing the view first in the cache protects it from disposeContentComponentIfPossible
      // while it stays there.
      directTransferComponentsCache.putAsFirst(content, ThinClientRemoteConfigurableRequestContentClosure1x1(this))

      // cache Swing component and assign to the content holder
      myLoadingPanel?.let { panel ->
        panel.setLoadedContent(content)
      } ?: throw IllegalStateException() // sanity check
    }

    configurableComponent.set(configurableComponentModel)
  }

  internal fun requestTopComponent() {
    val configurableComponent = myConfigurableModel?.topComponentModel ?: throw IllegalStateException()
    // Same guard as requestContent: only one top component request can be outstanding at a time.
    if (configurableComponent.value != null) return

    val topComponentModel = TopComponentModel()
    topComponentModel.topComponent.adviseOnce(mySwingComponentLifetime) { topComponent ->
      val view = getView(topComponent, mySwingComponentLifetime).also {
        myTopComponent = it
      }

      LOG.trace(decryptString(1555145550 - (-22758).toChar().code, 1555145550 - (-10953).toChar().code,
                              119016283642193L.toInt()) + id)
      directTransferComponentsCache.putAsFirst(view, ThinClientRemoteConfigurableRequestTopComponentClosure1x1(this))

      // Reached only when isAvailable is false, since the lazy panel is null only in that case.
      val topComponentPanel = myTopComponentPanel
                              ?: throw IllegalStateException(
                                decryptString(1555145550 - (-22761).toChar().code, -1555145550 - -(-7623).toChar().code,
                                              119016283642193L.toInt())) // sanity check
      topComponentPanel.add(view, decryptString(1555145550 - (-22746).toChar().code, 1555014480 + (-4215).toChar().code,
                                                119016283642193L.toInt()))
      topComponentPanel.revalidate()
    }

    // Linking succeeds right away only if getCenterComponent has already supplied the local
    // controller; otherwise that call completes the link.
    topComponentModel.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) {
      remoteTopComponentControllerModel = it
      tryToLinkRemoteTopComponentController()
    }

    configurableComponent.set(topComponentModel)
  }

  // Cache reference to the Swing component and assign to the content holder
  private fun JBLoadingPanel.setLoadedContent(content: JComponent) {
    // Loading stops before the content is added, so the content replaces the loading state.
    stopLoading()
    myLoadingPanelContent = content
    add(content, decryptString(564649560 + (-3158).toChar().code, 564649560 + (-18312).toChar().code,
                               105672810641268L.toInt()))
    content.revalidate()
  }

  // Remove Swing component from the content holder and start loading
  private fun JBLoadingPanel.removeLoadedContent() {
    // Removes the view from the panel's content area and shows the loading state again, ready for
    // the next requestContent.
    myLoadingPanelContent?.let { myLoadingPanel?.contentPanel?.remove(it) }
    myLoadingPanelContent = null
    startLoading()
  }
  //
  //endregion Content Lazy Loading and Direct Transfer

  private fun createDefaultContent(): JComponent {
    val result = BorderLayoutPanel()
    result.border = JBUI.Borders.empty(11, 16, 16, 16)

    val children = configurableInfo.children
    // With no children, the page is a centred message with a fixed 800x600 preferred size and no
    // scroll pane.
    if (children.isEmpty()) {
      val label = IdeBundle.message(decryptString(-822202110 - -839, 822202110 - 3824, 59086687293758L.toInt()))
      result.add(decryptString(-822202110 - -837, -822202110 - -10676, 59086687293758L.toInt()),
                 JLabel(label, SwingConstants.CENTER))
      result.preferredSize = JBUI.size(800, 600)
      return result
    }

    // The description falls back to the display name when it is null.
    val description = configurableInfo.description ?: configurableInfo.displayName
    result.addToTop(JLabel(description))

    val links = JPanel()
    links.layout = BoxLayout(links, BoxLayout.Y_AXIS)
    // The vertical strut separates the header label from the first link.
    links.add(Box.createVerticalStrut(10))
    result.add(links, decryptString(-822202110 - -837, -822202110 - -10676, 59086687293758L.toInt()))

    children.forEach { child ->
      val link = ActionLink(child.displayName) { event ->
        val targetConfigurable =
          ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session).getConfigurableFromId(project, child.id)
        // A child that is unknown to the groups helper is logged with its id, and the click is
        // ignored.
        if (targetConfigurable == null) {
          LOG.warn(decryptString(-332655660 - -(-4390).toChar().code, 332524590 + (-9111).toChar().code, 696117290950L.toInt()) +
                   child.id +
                   decryptString(-332655660 - -(-4389).toChar().code, 332655660 - (-3076).toChar().code, 696117290950L.toInt()))
          return@ActionLink
        }

        // The click selects the child only when this page sits inside a SettingsEditor; otherwise
        // it does nothing.
        val parentEditor = ComponentUtil.getParentOfType(SettingsEditor::class.java, result) ?: return@ActionLink
        parentEditor.select(targetConfigurable)
      }
      link.border = JBUI.Borders.empty(1, 17, 3, 1)
      links.add(link)
    }

    // Pages with children scroll vertically only, because the horizontal scroll bar is turned off.
    val scrollPane = ScrollPaneFactory.createScrollPane(result, true)
    scrollPane.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
    return scrollPane
  }

  override fun isModified(): Boolean {
    myConfigurableModel?.checkIsModified?.fire()
    val isModified = myConfigurableModel?.isModified ?: return false
    return isModified.value
  }

  override fun apply() {
    // Does nothing before createComponent, because the model is still null.
    myConfigurableModel?.apply?.fire(Unit)
  }

  override fun reset() {
    val configurableModel = myConfigurableModel ?: return
    val configurableComponent = configurableModel.contentComponent.value ?: return
    // Reset is skipped until content has been delivered, so an unopened page is never reset.
    configurableComponent.content?.valueOrNull ?: return

    // reset is only applied if content is available
    configurableModel.reset?.fire(Unit)
  }

  override fun disposeUIResources() {
    // Terminating the definition runs the onTermination block in init and ends every subscription
    // made on this lifetime.
    mySwingComponentLifetimeDefinition.terminate()
  }

  @NlsContexts.ConfigurableName
  @Contract(pure = true)
  override fun getDisplayName() = configurableInfo.displayName

  override fun getParentId() = overriddenParentId ?: configurableInfo.parentId

  /**
   * A null child returns this unchanged; otherwise a new wrapper around this and the child is
   * returned, and this instance itself is not modified.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    if (configurable != null) {
      return ThinClientCompositeConfigurableWrapper(this, configurable)
    }
    return this
  }

  /**
   * Also decides whether myTopComponentPanel exists and whether its visibility is tracked.
   */
  override fun isAvailable() = configurableInfo.isTopComponentProvider

  override fun getCenterComponent(controller: TopComponentController): Component {
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()
    // Throws when this entry is not a top component provider, because the panel is null then.
    return myTopComponentPanel ?: throw IllegalStateException()
  }

  private fun tryToLinkRemoteTopComponentController() {
    val localController = localTopComponentController ?: return
    val remoteControllerModel = remoteTopComponentControllerModel ?: return
    if (isRemoteTopComponentControllerLinked) return

    isRemoteTopComponentControllerLinked = true
    remoteControllerModel.topLeftComponent.advise(mySwingComponentLifetime) {
      // A null left component from the remote side is passed on as null, which clears the local
      // left component.
      localController.setLeftComponent(it?.let { component -> getView(component, mySwingComponentLifetime) })
    }
    remoteControllerModel.showProgress.advise(mySwingComponentLifetime) { localController.showProgress(it) }
    remoteControllerModel.showProject.advise(mySwingComponentLifetime) { localController.showProject(it) }
  }

  internal fun disposeContentComponentIfPossible() {
    val content = myLoadingPanelContent ?: return
    // Content is kept while it is still in the shared cache or while the loading panel is visible.
    if (directTransferComponentsCache.contains(content)) return
    if (isLoadingPanelVisible) return

    LOG.trace(decryptString(-39583140 - -(-30914).toChar().code, 39583140 - (-4326).toChar().code,
                            6073123302630L.toInt()) + id)
    myLoadingPanel?.let { panel -> panel.removeLoadedContent() }
    myLoadingPanelContent = null
    // Clearing the model's component both releases it remotely and lets requestContent ask for it
    // again.
    myConfigurableModel?.contentComponent?.set(null)
  }

  internal fun disposeTopComponentIfPossible() {
    val component = myTopComponent ?: return
    if (directTransferComponentsCache.contains(component)) return
    // The top component is kept while it is cached or while its panel is shown.
    if (isTopComponentPanelVisible) return

    LOG.trace(decryptString(1525654800 + (-12259).toChar().code, -1525654800 - 25320, 96257281331280L.toInt()) + id)
    myTopComponentPanel?.remove(component)
    myTopComponent = null
    myConfigurableModel?.topComponentModel?.set(null)
    // Cleared so that a later top component's controller model is linked again.
    isRemoteTopComponentControllerLinked = false
  }

  override fun getWeight(): Int {
    return configurableInfo.weight
  }

  /**
   * Project-level exactly when the info carries a project id.
   */
  override fun isProjectLevel() = configurableInfo.projectId != null

  override fun getProject(): Project? {
    val id = configurableInfo.projectId ?: return null
    return toProject(id)
  }

  /**
   * Held locally only; the dialog sets and reads it, and nothing here sends it to the model.
   */
  private var markerText: String? = null

  override fun getMarkerText(): String? = markerText

  override fun setMarkerText(text: String?) {
    markerText = text
  }

  override fun <T> tryToCast(type: Class<T>): Boolean {
    // True only when the info's class name equals the requested type's binary name exactly;
    // subtypes do not match.
    return configurableInfo.className == type.name
  }
}
