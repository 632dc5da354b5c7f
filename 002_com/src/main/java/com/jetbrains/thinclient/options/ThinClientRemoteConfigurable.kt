/*
 * Shows a settings page whose UI is built on the remote side of a client session. createComponent
 * registers a ConfigurableModel in the RemoteSettingsSession and returns a loading panel, and
 * requestContent and requestTopComponent later swap in the views the remote side delivers.
 * isModified, apply and reset are forwarded as signals fired on that model. All subscriptions and
 * the loading panel's disposable hang on one nested lifetime: disposeUIResources ends it, which
 * drops cached components and unlinks the top-component controller. The optional top component's
 * controller is linked only once both the local controller and the remote controller model are
 * known.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.options.Configurable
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
import com.jetbrains.codeWithMe.model.ConfigurableChild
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
import javax.swing.JScrollPane
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent

/**
 * Identity, parent, weight, display name and project come from configurableInfo, except that
 * overrideId and overrideParentId replace what getId and getParentId return.
 */
@Suppress("KotlinCallback")
open class ThinClientRemoteConfigurable
(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo
) : HierarchicalConfigurable, Weighted,
    Configurable.TopComponentProvider,
    Configurable.VariableProjectAppLevel,
    ConfigurableProjectProvider,
    ConfigurableMarkerProvider,
    Configurable.NoScroll,
    Configurable.NoMargin,
    Configurable.ClassCastChecker,
    SearchableConfigurable,
    RemoteConfigurableMarker
{
  companion object {
    /**
     * Filled once when the companion is initialised; decryptString reads its slots by index, so
     * every slot it asks for must hold a non-null entry.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Per-slot cache for decryptString; each slot is computed at most once and then reused.
     */
    private val decryptedStrings = arrayOfNulls<String>(27)
    private val LOG = logger<ThinClientRemoteConfigurable>()

    // Splits the packed string data into its XOR-masked entries
    private fun unpackStrings(): Array<String?> {
      // Holds up to 27 entries, the same size as decryptedStrings; count advances by one per chunk
      // read.
      val result = arrayOfNulls<String>(27)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 15
      // Starts at -1 because the loop increments index before each read; after a chunk, the char
      // at index gives the next chunk's length.
      var index = -1
      var xorKey = 37
      var secondPart = false
      while (true) {
        index++
        val chars = data.substring(index, index + chunkLength).toCharArray()
        for (j in chars.indices) {
          // The mask cycles through unpackMask with period 7 and is combined with the pass's
          // xorKey, so position 8 uses the same mask as position 1.
          chars[j] = (chars[j].code xor (xorKey xor unpackMask(j % 7))).toChar()
        }
        result[count++] = String(chars).intern()
        index += chunkLength
        if (index < dataLength) {
          chunkLength = data[index].code
          continue
        }
        // Two passes run: the first with chunk length 15 and key 37, then a second with chunk
        // length 8 and key 59; the loop ends when the second pass runs out of data.
        if (secondPart) {
          break
        }
        secondPart = true
        data = ""
        dataLength = data.length
        chunkLength = 8
        index = -1
        xorKey = 59
      }
      return result
    }

    private fun unpackMask(position: Int): Int = when (position) {
      0 -> 50
      1 -> 63
      2 -> 79
      3 -> 114
      4 -> 41
      5 -> 75
      else -> 51
    }

    // Restores an entry of the string table on first use and caches it
    private fun decryptString(slotSeed: Int, keySeed: Int, salt: Int): String {
      // Only the low 16 bits form the slot, and the result must be below 27 or the array access
      // throws.
      val slot = (slotSeed xor salt xor 0xffffa844.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first char picks a shift from keyShift, which is subtracted
        // from both starting keys.
        val shift = keyShift(chars[0].code and 0xff)
        val mixed = keySeed xor salt
        // The starting key is wrapped into 0..255. For example, a low byte of 10 and a shift of 40
        // give -30, which becomes 226.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd-position key starts from bits 8..15 of keySeed xor salt, reduced by the same
        // shift.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and mixed with the char just decoded, so
            // each char depends on all earlier chars at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }

    /**
     * Maps each byte value 0..254 to a shift; every other input falls through to 40.
     */
    private fun keyShift(firstChar: Int): Int = when (firstChar) {
      0 -> 108; 1 -> 148; 2 -> 231; 3 -> 104; 4 -> 250; 5 -> 215; 6 -> 93; 7 -> 141
      8 -> 172; 9 -> 32; 10 -> 152; 11 -> 4; 12 -> 208; 13 -> 66; 14 -> 157; 15 -> 219
      16 -> 70; 17 -> 68; 18 -> 16; 19 -> 81; 20 -> 95; 21 -> 115; 22 -> 126; 23 -> 14
      24 -> 46; 25 -> 190; 26 -> 1; 27 -> 175; 28 -> 176; 29 -> 171; 30 -> 102; 31 -> 238
      32 -> 160; 33 -> 194; 34 -> 91; 35 -> 96; 36 -> 230; 37 -> 107; 38 -> 200; 39 -> 37
      40 -> 80; 41 -> 106; 42 -> 103; 43 -> 54; 44 -> 210; 45 -> 159; 46 -> 30; 47 -> 113
      48 -> 142; 49 -> 207; 50 -> 165; 51 -> 211; 52 -> 179; 53 -> 19; 54 -> 60; 55 -> 50
      56 -> 140; 57 -> 246; 58 -> 197; 59 -> 118; 60 -> 0; 61 -> 105; 62 -> 67; 63 -> 170
      64 -> 59; 65 -> 36; 66 -> 58; 67 -> 224; 68 -> 79; 69 -> 29; 70 -> 193; 71 -> 74
      72 -> 162; 73 -> 222; 74 -> 233; 75 -> 151; 76 -> 110; 77 -> 145; 78 -> 99; 79 -> 223
      80 -> 111; 81 -> 109; 82 -> 77; 83 -> 242; 84 -> 184; 85 -> 144; 86 -> 205; 87 -> 78
      88 -> 73; 89 -> 125; 90 -> 209; 91 -> 146; 92 -> 206; 93 -> 123; 94 -> 203; 95 -> 228
      96 -> 131; 97 -> 247; 98 -> 45; 99 -> 229; 100 -> 61; 101 -> 234; 102 -> 39; 103 -> 24
      104 -> 167; 105 -> 189; 106 -> 86; 107 -> 88; 108 -> 226; 109 -> 89; 110 -> 34; 111 -> 127
      112 -> 17; 113 -> 122; 114 -> 225; 115 -> 169; 116 -> 57; 117 -> 38; 118 -> 132; 119 -> 245
      120 -> 161; 121 -> 154; 122 -> 15; 123 -> 35; 124 -> 42; 125 -> 232; 126 -> 204; 127 -> 153
      128 -> 63; 129 -> 136; 130 -> 12; 131 -> 187; 132 -> 9; 133 -> 5; 134 -> 72; 135 -> 76
      136 -> 177; 137 -> 7; 138 -> 251; 139 -> 213; 140 -> 180; 141 -> 227; 142 -> 8; 143 -> 62
      144 -> 3; 145 -> 216; 146 -> 33; 147 -> 133; 148 -> 150; 149 -> 243; 150 -> 10; 151 -> 236
      152 -> 43; 153 -> 173; 154 -> 13; 155 -> 163; 156 -> 65; 157 -> 101; 158 -> 117; 159 -> 155
      160 -> 220; 161 -> 166; 162 -> 44; 163 -> 2; 164 -> 49; 165 -> 149; 166 -> 134; 167 -> 240
      168 -> 252; 169 -> 28; 170 -> 51; 171 -> 181; 172 -> 199; 173 -> 98; 174 -> 120; 175 -> 138
      176 -> 47; 177 -> 158; 178 -> 22; 179 -> 53; 180 -> 164; 181 -> 90; 182 -> 6; 183 -> 212
      184 -> 11; 185 -> 64; 186 -> 56; 187 -> 27; 188 -> 23; 189 -> 82; 190 -> 202; 191 -> 85
      192 -> 119; 193 -> 69; 194 -> 195; 195 -> 178; 196 -> 18; 197 -> 83; 198 -> 94; 199 -> 192
      200 -> 116; 201 -> 121; 202 -> 41; 203 -> 168; 204 -> 92; 205 -> 31; 206 -> 137; 207 -> 100
      208 -> 239; 209 -> 186; 210 -> 128; 211 -> 135; 212 -> 244; 213 -> 55; 214 -> 254; 215 -> 201
      216 -> 218; 217 -> 97; 218 -> 20; 219 -> 248; 220 -> 129; 221 -> 191; 222 -> 21; 223 -> 130
      224 -> 174; 225 -> 241; 226 -> 71; 227 -> 114; 228 -> 112; 229 -> 25; 230 -> 84; 231 -> 237
      232 -> 147; 233 -> 185; 234 -> 249; 235 -> 198; 236 -> 48; 237 -> 26; 238 -> 217; 239 -> 183
      240 -> 221; 241 -> 188; 242 -> 124; 243 -> 255; 244 -> 156; 245 -> 87; 246 -> 75; 247 -> 139
      248 -> 182; 249 -> 52; 250 -> 253; 251 -> 143; 252 -> 196; 253 -> 235; 254 -> 214
      else -> 40
    }
  }

  // Lazy, so the panel is built on first use and only when isAvailable is true; otherwise the
  // value is null, and requestTopComponent and getCenterComponent throw.
  private val myTopComponentPanel = lazy { if (isAvailable()) JPanel(BorderLayout()) else null }
  // Nested in the manager's lifetime; disposeUIResources terminates it, ending every advise and
  // nested disposable created with mySwingComponentLifetime.
  private val mySwingComponentLifetimeDefinition = ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()
  private val mySwingComponentLifetime get() = mySwingComponentLifetimeDefinition.lifetime
  private var myConfigurableModel: ConfigurableModel? = null
  init {
    // Runs only at termination, after construction, so directTransferComponentsCache is already
    // initialised even though it is declared further down.
    mySwingComponentLifetime.onTermination {
      LOG.trace(decryptString(-764924520 - 19935, -764924520 - 30938, 63252748335090L.toInt()) + getId())
      myLoadingPanelContent?.let { directTransferComponentsCache.remove(it) }
      myTopComponent?.let { directTransferComponentsCache.remove(it) }
      isRemoteTopComponentControllerLinked = false
    }
  }
  private var myLoadingPanel: JBLoadingPanel? = null
  // Set by setLoadedContent and cleared by removeLoadedContent and
  // disposeContentComponentIfPossible; isLoadingPanelVisible is not changed in this class, yet it
  // blocks that disposal.
  internal var myLoadingPanelContent: JComponent? = null
  internal var isLoadingPanelVisible = false
  internal var myTopComponent: JComponent? = null
  // Toggled by the ancestor listener added in createComponent; while true,
  // disposeTopComponentIfPossible leaves the top component in place.
  private var isTopComponentPanelVisible = false

  private var localTopComponentController: Configurable.TopComponentController? = null
  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
  // Guards tryToLinkRemoteTopComponentController so the remote properties are advised once per
  // link; it is reset on termination and when the top component is disposed.
  private var isRemoteTopComponentControllerLinked = false

  // Only getId uses this; the model is still created and registered under configurableInfo.id.
  private var overriddenId: String? = null
  fun overrideId(newId: String) {
    overriddenId = newId
  }

  private var overriddenParentId: String? = null
  fun overrideParentId(newParentId: String) {
    overriddenParentId = newParentId
  }

  override fun getId(): String {
    return overriddenId ?: configurableInfo.id
  }

  override fun createComponent(): JComponent? {
    IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()

    // The panel's disposable is nested in the swing lifetime, so terminating that lifetime
    // disposes the panel.
    val loadingPanel = JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable())
    loadingPanel.name = decryptString(2135916720 - 61135, -2135916720 + 39971, 12148326611360L.toInt())
    myLoadingPanel = loadingPanel

    // The panel shows the loading state until setLoadedContent stops it.
    loadingPanel.startLoading()

    val componentAncestorListener = ThinClientRemoteConfigurableCreateComponentClosure(this)
    loadingPanel.addAncestorListener(componentAncestorListener)

    if (isAvailable()) {
      myTopComponentPanel.value?.addAncestorListener(object : AncestorListenerAdapter() {
        override fun ancestorAdded(event: AncestorEvent) {
          isTopComponentPanelVisible = true
        }

        override fun ancestorRemoved(event: AncestorEvent) {
          isTopComponentPanelVisible = false
        }
      })
    }

    // Keyed by configurableInfo.id even when getId is overridden, because this key is what the
    // remote side looks up.
    val configurableModel = ConfigurableModel(configurableInfo.id)
    // Each change of isModified asks the settings editor to refresh, which leads it to call
    // isModified again.
    configurableModel.isModified.advise(mySwingComponentLifetime) {
      ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC).requestUpdate(this)
    }
    myConfigurableModel = configurableModel

    // The registration is tied to the swing lifetime, so the remote side sees the model only while
    // this UI is alive.
    settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, configurableModel)

    return loadingPanel
  }

  fun requestContent() {
    // createComponent must have run first, otherwise there is no model and this throws.
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()

    // A content component that is already requested or delivered is not requested again;
    // disposeContentComponentIfPossible clears it so a later call re-requests.
    if (configurableModel.contentComponent.value != null) {
      return
    }

    val contentComponent = ConfigurableComponent()
    // Only the first delivered content is handled. A BeControl is turned into a view bound to the
    // swing lifetime, empty content gets the local default page, and any other type throws with
    // its class name.
    contentComponent.content.adviseOnce(mySwingComponentLifetime) {
      val contentComponent = when (it) {
        is BeControlConfigurableComponentContent -> {
          it.beControl.getView(mySwingComponentLifetime)
        }
        is EmptyConfigurableComponentContent -> {
          createDefaultContent()
        }
        else -> throw IllegalStateException(
          decryptString(36699600 + 28886, -36699600 - 29197, 92590868252400L.toInt()) + it.javaClass)
      }

      LOG.trace(decryptString(36699600 + 28887, 36699600 + 26704, 92590868252400L.toInt()) + getId())

      // The new view is put first in the shared cache, and disposeContentComponentIfPossible skips
      // any component still in that cache.
      directTransferComponentsCache.putAsFirst(contentComponent, ThinClientRemoteConfigurableRequestContentClosure1x1(this))

      setLoadedContent(
        myLoadingPanel ?: throw IllegalStateException(),
        contentComponent
      )
    }

    // Set after advising so the handler is in place before the remote side can fill the content.
    configurableModel.contentComponent.set(contentComponent)
  }

  fun requestTopComponent() {
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()

    if (configurableModel.topComponentModel.value != null) {
      return
    }

    // Mirrors requestContent for the top component, with the same precondition and the same check
    // against a second request.
    val topComponentModel = TopComponentModel()
    topComponentModel.topComponent.adviseOnce(mySwingComponentLifetime) {
      val contentComponent = it.getView(mySwingComponentLifetime)

      myTopComponent = contentComponent

      LOG.trace(decryptString(76938090 - 40960, 76938090 - 59494, 17227036947259L.toInt()) + getId())

      directTransferComponentsCache.putAsFirst(contentComponent, ThinClientRemoteConfigurableRequestTopComponentClosure1x1(this))

      // Throws when the configurable has no top-component panel, that is, when isAvailable is
      // false.
      val topComponentPanel = myTopComponentPanel.value
                              ?: throw IllegalStateException(
                                decryptString(76938090 - 40961, -76938090 + 64170, 17227036947259L.toInt()))
      topComponentPanel.add(contentComponent, decryptString(76938090 - 40948, -76938090 + 33495, 17227036947259L.toInt()))
      topComponentPanel.revalidate()
    }

    // Linking happens on whichever arrives second, this remote model or the local controller
    // passed to getCenterComponent.
    topComponentModel.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) {
      remoteTopComponentControllerModel = it
      tryToLinkRemoteTopComponentController()
    }

    configurableModel.topComponentModel.set(topComponentModel)
  }

  // The content is recorded so the termination handler and disposeContentComponentIfPossible can
  // later find and remove it.
  private fun setLoadedContent(loadingPanel: JBLoadingPanel, component: JComponent) {
    loadingPanel.stopLoading()
    myLoadingPanelContent = component
    loadingPanel.add(component, decryptString(-2104197780 - 251, 2104197780 + 20609, 96505724392499L.toInt()))
    component.revalidate()
  }

  // Restarts the loading state so the panel shows progress again until a new requestContent
  // delivers content.
  private fun removeLoadedContent(loadingPanel: JBLoadingPanel) {
    myLoadingPanelContent?.let { myLoadingPanel?.contentPanel?.remove(it) }
    myLoadingPanelContent = null
    loadingPanel.startLoading()
  }

  // Builds the page for empty remote content. With no children it shows a centred label with a
  // fixed 800x600 preferred size. Otherwise it shows the description (or the display name) as a
  // title over one link per ConfigurableChild.
  private fun createDefaultContent(): JComponent {
    val myContent = BorderLayoutPanel()
    myContent.border = JBUI.Borders.empty(11, 16, 16, 16)
    val children = configurableInfo.children
    if (children.isNullOrEmpty()) {
      val noPlugins = JLabel(IdeBundle.message(decryptString(652466460 - 2528, -652466460 + 5041, 112707879331711L.toInt())),
                             SwingConstants.CENTER)

      myContent.add(decryptString(652466460 - 2538, -652466460 - 5051, 112707879331711L.toInt()), noPlugins)
      myContent.setPreferredSize(JBUI.size(800, 600))
      return myContent
    }

    val description = configurableInfo.description ?: configurableInfo.displayName
    val titleLabel = JLabel(description)
    myContent.addToTop(titleLabel)
    val panel = JPanel()
    panel.layout = BoxLayout(panel, BoxLayout.Y_AXIS)
    panel.add(Box.createVerticalStrut(10))
    myContent.add(panel, decryptString(652466460 - 2538, -652466460 - 5051, 112707879331711L.toInt()))

    for (item in children) {
      // Child entries that are not ConfigurableChild are skipped without a link.
      val child = item as? ConfigurableChild ?: continue
      val link = ActionLink(
        child.displayName
      ) {
        // The target is resolved by id when the link is clicked; if the id is unknown, a warning
        // is logged and nothing is selected.
        val configurable = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session)
          .getConfigurableFromId(getProject(), child.id)
        if (configurable == null) {
          LOG.warn(decryptString(-1471916100 + 1635, 1471916100 + 15558, 83036074669635L.toInt()) + child.id +
                   decryptString(-1471916100 + 1634, 1471916100 + 7356, 83036074669635L.toInt()))
          return@ActionLink
        }
        // Selection goes through the enclosing SettingsEditor, and nothing happens if the page is
        // not inside one.
        ComponentUtil.getParentOfType(SettingsEditor::class.java, myContent)?.select(configurable)
      }

      link.border = JBUI.Borders.empty(1, 17, 3, 1)
      panel.add(link)
    }

    val scrollPane: JScrollPane = ScrollPaneFactory.createScrollPane(myContent, true)
    scrollPane.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER

    return myContent
  }

  override fun isModified(): Boolean {
    // Fires a remote check, then returns the model's current isModified value; without a model
    // this is false.
    myConfigurableModel?.checkIsModified?.fire()
    return myConfigurableModel?.isModified?.value ?: false
  }

  override fun apply() {
    myConfigurableModel?.apply?.fire(Unit)
  }

  override fun reset() {
    myConfigurableModel?.let {
      // Does nothing until the remote side has delivered content, so a reset before loading is not
      // sent.
      it.contentComponent.value?.content?.valueOrNull ?: return
      it.reset.fire(Unit)
    }
  }

  override fun disposeUIResources() {
    mySwingComponentLifetimeDefinition.terminate()
  }

  @NlsContexts.ConfigurableName
  @Contract(pure = true)
  override fun getDisplayName(): String {
    return configurableInfo.displayName
  }

  override fun getParentId(): String? {
    return overriddenParentId ?: configurableInfo.parentId
  }

  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    // A null child leaves this configurable as it is; any other child is combined with it in a
    // composite wrapper.
    return if (configurable == null) this else ThinClientCompositeConfigurableWrapper(this, configurable)
  }

  override fun isAvailable(): Boolean = configurableInfo.isTopComponentProvider

  override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
    // The controller is stored so that a remote controller model arriving later can still be
    // linked to it.
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()
    return myTopComponentPanel.value ?: throw IllegalStateException()
  }

  private fun tryToLinkRemoteTopComponentController() {
    // Both halves must be present; otherwise this returns and waits for the other caller to try
    // again.
    val localTopComponentController = localTopComponentController ?: return
    val remoteTopComponentControllerModel = remoteTopComponentControllerModel ?: return

    if (isRemoteTopComponentControllerLinked) {
      return
    }

    isRemoteTopComponentControllerLinked = true

    remoteTopComponentControllerModel.apply {
      // Remote left components are turned into local views on the swing lifetime, and a null value
      // clears the left component.
      topLeftComponent.advise(mySwingComponentLifetime) { topComponent ->
        localTopComponentController.setLeftComponent(topComponent?.getView(mySwingComponentLifetime))
      }
      showProgress.advise(mySwingComponentLifetime) { localTopComponentController.showProgress(it) }
      showProject.advise(mySwingComponentLifetime) { localTopComponentController.showProject(it) }
    }
  }

  // The cache is shared per project through the manager and consulted before either disposal
  // method removes a component.
  val directTransferComponentsCache = ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(getProject())

  // Removes loaded content only when it is not in the cache and not visible, then clears the
  // model's contentComponent so the next requestContent asks the remote side again.
  fun disposeContentComponentIfPossible() {
    val contentComponent = myLoadingPanelContent ?: return

    if (directTransferComponentsCache.contains(contentComponent)) {
      return
    }

    if (isLoadingPanelVisible) {
      return
    }

    LOG.trace(decryptString(1324986630 - 9106, 1324986630 - 570, 123427445155132L.toInt()) + getId())

    myLoadingPanel?.let { removeLoadedContent(it) }
    myLoadingPanelContent = null
    myConfigurableModel?.contentComponent?.set(null)
  }

  // Same rules as disposeContentComponentIfPossible, applied to the top component and its
  // visibility flag. Resetting the link flag lets the next remote controller model be linked.
  fun disposeTopComponentIfPossible() {
    val topComponentComponent = myTopComponent ?: return

    if (directTransferComponentsCache.contains(topComponentComponent)) {
      return
    }

    if (isTopComponentPanelVisible) {
      return
    }

    LOG.trace(decryptString(-360442500 - 52654, -360442500 - 61226, 30726556544903L.toInt()) + getId())

    myTopComponent?.let { myTopComponentPanel.value?.remove(it) }
    myTopComponent = null
    myConfigurableModel?.topComponentModel?.set(null)

    isRemoteTopComponentControllerLinked = false
  }

  override fun getWeight(): Int {
    return configurableInfo.weight
  }

  // Project-level exactly when the info carries a project id; getProject resolves that id and is
  // null otherwise.
  override fun isProjectLevel(): Boolean = configurableInfo.projectId != null

  override fun getProject(): Project? {
    return configurableInfo.projectId?.toProject()
  }

  private var markerText: String? = null
  override fun getMarkerText(): String? = markerText
  override fun setMarkerText(text: String?) {
    markerText = text
  }

  // Matches only when the remote class name equals the requested type's name exactly, so
  // supertypes do not match.
  override fun <T : Any> tryToCast(type: Class<T>): Boolean {
    return configurableInfo.className == type.getName()
  }
}
