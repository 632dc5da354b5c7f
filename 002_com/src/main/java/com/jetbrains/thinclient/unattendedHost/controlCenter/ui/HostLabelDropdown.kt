/*
 * A Swing panel that acts as a toolbar button showing an icon label, a status label and a host
 * label in a row, kept in sync with the given Presentation through a property listener. Mouse
 * events update rollover and pressed flags, from which getPopState derives a state; that state
 * picks the background color and whether a rounded hover shape is painted under the new UI.
 * Releasing the left button while the pointer is still over the panel runs the action through the
 * action manager, records the click and asks the enclosing toolbar to refresh. Strings used for
 * comparisons are produced on demand by decryptString and cached.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import org.jetbrains.annotations.Nls
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JPanel

class HostLabelDropdown(
  private val action: AnAction,
  private val place: String,
  private val presentation: Presentation,
) : JPanel(), ActionButtonComponent {

  /**
   * Tracks whether hostLabel is currently a child; starts true because init adds it, and
   * backgroundColor returns null while it is false in the hovered or pushed states.
   */
  private var _shouldShow = true
  internal val newUiBorders: Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()
  private val iconLabel = IconLabel(this, AllIcons.Debugger.Console)
  private val hostLabel = HostLabel(this)
  /**
   * The status label receives its own mouse events, so without this forward the panel's rollover
   * and pressed flags would not change while the pointer is over it.
   */
  private val statusLabel = object : StatusLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }
  private val look = ActionButtonLook.SYSTEM_LOOK
  /**
   * Rollover and pressed flags are the only inputs to getPopState besides isEnabled and focus
   * ownership.
   */
  private var myRollover = false
  private var myMouseDown = false

  private var text: String
    get() = hostLabel.text
    set(value) {
      hostLabel.text = value
    }

  /**
   * Writes go to updateToolTipText, which installs the tooltip on this panel rather than on
   * hostLabel.
   */
  private var tooltipText: String?
    get() = hostLabel.toolTipText
    set(value) {
      updateToolTipText(value)
    }

  // Mouse events of the status label are handled by this component only in one toolbar place
  private fun fixHoveringOnMainToolbar(e: MouseEvent) {
    // Forwarding happens only when place equals the string from decryptString; elsewhere the
    // status label's events stay with it.
    if (place != decryptString(-917227860 - -8703, -917227860 - -11529, 20578105548078L.toInt())) {
      return
    }
    processMouseEvent(e)
  }

  /**
   * Adds or removes hostLabel only on a real transition, so repeated calls with the same value
   * neither add a duplicate child nor remove an absent one; re-adding appends it, keeping it after
   * the icon and status labels.
   */
  fun updateShowState(shouldShow: Boolean) {
    if (shouldShow) {
      if (!_shouldShow) {
        add(hostLabel)
      }
    } else {
      if (_shouldShow) {
        remove(hostLabel)
      }
    }
    _shouldShow = shouldShow
  }

  override fun paintComponent(g: Graphics) {
    if (ExperimentalUI.isNewUI()) {
      paintBackgroundNewUi(g)
    } else {
      look.paintBackground(g, this)
    }
  }

  private fun paintBackgroundNewUi(g: Graphics) {
    // NORMAL paints nothing, and since the panel is not opaque the toolbar behind it shows
    // through.
    if (popState == ActionButtonComponent.NORMAL) {
      return
    }

    val r = Rectangle(size)

    // A null color (host label hidden while hovered or pushed) skips the fill entirely.
    val color = backgroundColor ?: return
    // Works on a copy of the Graphics so the rendering hints and color don't leak to later
    // painting; the copy is disposed in finally even if filling throws.
    val g2d = g.create() as Graphics2D
    try {
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
      g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)

      val cornerRadius = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float
      g2d.color = color
      // Fills the whole component bounds as a rounded rectangle whose corner arc comes from the
      // toolbar theme.
      g2d.fill(RoundRectangle2D.Float(r.x.toFloat(), r.y.toFloat(), r.width.toFloat(), r.height.toFloat(), cornerRadius, cornerRadius))
    }
    finally {
      g2d.dispose()
    }
  }

  override fun updateUI() {
    if (ExperimentalUI.isNewUI()) {
      super.updateUI()
    } else if (look != null) {
      look.updateUI()
    }
  }

  private fun updateToolTipText(@Nls description: String?) {
    if (UISettings.isIdeHelpTooltipEnabled()) {
      // Any earlier help tooltip is removed first, so a null or empty description leaves no
      // tooltip at all.
      HelpTooltip.dispose(this)
      if (!description.isNullOrEmpty()) {
        HelpTooltip()
          .setDescription(description)
          .installOn(this)
      }
    } else {
      toolTipText = description
    }
  }


  init {
    layout = BoxLayout(this, BoxLayout.X_AXIS)
    isOpaque = false
    border = BorderFactory.createEmptyBorder()
    if (ExperimentalUI.isNewUI()) {
      border = JBUI.Borders.emptyTop(3)
    }
    background = JBColor.PanelBackground

    // Focusable only when a screen reader is active, so the SELECTED pop state, which needs focus
    // ownership, is otherwise unreachable.
    isFocusable = ScreenReader.isActive()

    // Enabling mouse events lets processMouseEvent receive them without any listener being
    // registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK)

    presentation.text?.let { text = presentation.text }
    iconLabel.setIcon(presentation.icon)
    (presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY) as StatusLabelUpdate?)?.let { (kind, status) ->
      statusLabel.updateStatus(kind, status)
    }

    // Routes each presentation change by property name; values of an unexpected type are ignored
    // via as?, except the tooltip branch, which clears the tooltip to null.
    presentation.addPropertyChangeListener { evt ->
      when (evt.propertyName) {
        decryptString(776065470 + 8133, -776065470 - -2166, 70144629830668L.toInt()) -> (evt.newValue as? String)?.let { text = it }
        decryptString(776065470 + 8132, 776065470 + 579, 70144629830668L.toInt()) -> tooltipText = evt.newValue as? String
        decryptString(776065470 + 8131, -776065470 - -17630, 70144629830668L.toInt()) -> (evt.newValue as? Icon)?.let { iconLabel.setIcon(it) }
        UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> (evt.newValue as? StatusLabelUpdate)?.let { (kind, status) ->
          statusLabel.updateStatus(kind, status)
        }
      }
    }

    // At construction neither flag is set, so unless the panel already owns focus this takes the
    // named-color branch of backgroundColor.
    background = backgroundColor

    add(iconLabel)
    add(statusLabel)
    add(hostLabel)
  }

  /**
   * Only plain left-button presses count; a meta-down event or any other button skips press and
   * release handling.
   */
  private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
    if (e.isMetaDown) {
      return true
    }
    return e.button != MouseEvent.BUTTON1
  }

  private fun performAction(e: MouseEvent) {
    val context = DataManager.getInstance().getDataContext(this)
    val event = AnActionEvent.createEvent(context, presentation, place, ActionUiKind.TOOLBAR, e)
    // The event is created before the enabled check, but nothing runs for a disabled panel.
    if (!isEnabled) return
    val result = (event.actionManager as ActionManagerEx).performWithActionCallbacks(action, event) {
      actionPerformed(event)
    }

    // If the callbacks report the action as not performed, no click is recorded and the toolbar is
    // not refreshed.
    if (!result.isPerformed) return

    if (event.inputEvent is MouseEvent) {
      ToolbarClicksCollector.record(action, place, e, event.dataContext)
    }

    // Refreshing the toolbar lets presentation changes made by the action reach this panel through
    // its listener.
    ActionToolbar.findToolbarBy(this)?.updateActionsAsync()
  }

  private fun actionPerformed(event: AnActionEvent) {
    HelpTooltip.hide(this)
    action.actionPerformed(event)
  }

  /**
   * A click fires on release only while myRollover is set: pressing, dragging out (MOUSE_EXITED
   * clears it) and releasing outside runs nothing. Enter and exit update hover regardless of
   * button or enabled state.
   */
  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)
    if (e.isConsumed) {
      return
    }
    val skipPress = checkSkipPressForEvent(e)
    when (e.id) {
      MouseEvent.MOUSE_PRESSED -> {
        if (skipPress) {
          return
        }
        if (!isEnabled) return
        myMouseDown = true
        repaint()
      }

      MouseEvent.MOUSE_RELEASED -> {
        if (skipPress) {
          return
        }
        if (!isEnabled) return
        myMouseDown = false
        if (myRollover) {
          performAction(e)
        }
        repaint()
      }

      MouseEvent.MOUSE_ENTERED -> {
        myRollover = true
        repaint()
      }

      MouseEvent.MOUSE_EXITED -> {
        myRollover = false
        repaint()
      }
    }
  }

  override fun getPreferredSize(): Dimension {
    // Width follows the children's layout while the height is pinned to the toolbar's minimum
    // button height.
    return Dimension(super.getPreferredSize().width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
  }

  override fun getPopState(): Int {
    // Priority order: pushed, then popped, then selected, then normal. For example, hovered and
    // pressed while enabled gives PUSHED; hovered while disabled gives SELECTED if focused, else
    // NORMAL.
    return if (myRollover && myMouseDown && isEnabled) {
      ActionButtonComponent.PUSHED
    } else if (myRollover && isEnabled) {
      ActionButtonComponent.POPPED
    } else if (this.isFocusOwner) {
      ActionButtonComponent.SELECTED
    } else {
      ActionButtonComponent.NORMAL
    }
  }


  private val backgroundColor: Color?
    get() {
      // Every state except POPPED and PUSHED uses a theme color named by a decrypted key, falling
      // back to the foreground color; the hovered states use the header background for that state.
      return if (when (this.popState) {
          ActionButtonComponent.POPPED, ActionButtonComponent.PUSHED -> false
          else -> true
        }) {
        JBColor.namedColor(decryptString(727045290 - 49964, 727045290 - 31013, 19811957118198L.toInt()), JBColor.foreground())
      } else {
        if (!_shouldShow) null else getHeaderBackgroundColor(this, this.popState)
      }
    }

  companion object {
    // XOR keys applied by position to each chunk of the encoded string data
    private val CHUNK_KEYS = intArrayOf(38, 102, 68, 71, 42, 61, 29)

    // Offsets chosen by the first character of an encoded string
    private val SUBSTITUTION_TABLE = intArrayOf(
      141, 56, 235, 246, 155, 16, 229, 116, 157, 70,
      159, 168, 171, 91, 12, 231, 237, 80, 247, 39,
      151, 41, 245, 98, 18, 103, 220, 13, 58, 43,
      183, 195, 243, 48, 200, 8, 75, 45, 22, 65,
      46, 146, 163, 49, 255, 185, 165, 25, 35, 34,
      21, 2, 203, 122, 0, 138, 198, 153, 252, 14,
      236, 177, 125, 189, 207, 6, 114, 40, 9, 88,
      143, 142, 84, 181, 213, 66, 63, 230, 123, 7,
      96, 216, 193, 50, 158, 52, 197, 192, 161, 92,
      186, 90, 170, 59, 86, 76, 71, 36, 51, 241,
      68, 62, 248, 37, 120, 173, 79, 64, 249, 31,
      222, 166, 53, 238, 164, 94, 145, 55, 199, 119,
      144, 118, 150, 4, 20, 38, 188, 226, 130, 126,
      33, 133, 227, 251, 61, 184, 100, 140, 152, 205,
      87, 95, 69, 128, 57, 208, 212, 102, 217, 194,
      27, 233, 137, 162, 108, 113, 174, 147, 115, 112,
      77, 104, 250, 121, 85, 60, 101, 74, 24, 232,
      54, 89, 136, 160, 224, 82, 17, 206, 32, 223,
      154, 72, 30, 44, 148, 19, 124, 129, 28, 149,
      234, 78, 135, 127, 106, 93, 1, 5, 244, 191,
      253, 83, 215, 132, 131, 10, 176, 201, 26, 111,
      254, 239, 42, 134, 190, 210, 67, 99, 228, 23,
      218, 175, 187, 109, 29, 3, 15, 211, 180, 107,
      214, 242, 202, 221, 209, 73, 178, 172, 169, 240,
      97, 219, 156, 204, 167, 179, 11, 110, 105, 81,
      139, 225, 47, 182, 196, 117,
    )

    /**
     * encodedStrings is filled once in init; decodedStrings caches each result the first time
     * decryptString asks for it.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(15)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 6
      var position = -1
      var lastPart = false
      // Each pass XORs one chunk's characters with 29 xor a key picked by position modulo 7 and
      // stores it; the character right after a chunk gives the next chunk's length, and a second
      // segment starting with length 11 is read once the first is exhausted.
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var j = 0
        do {
          chars[j] = (chars[j].code xor (29 xor CHUNK_KEYS[j % 7])).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        if (lastPart) break
        data = ""
        dataLength = data.length
        chunkLength = 11
        position = -1
        lastPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(15)
    }

    private fun decryptString(first: Int, second: Int, third: Int): String {
      // The index is the low 16 bits of first xor third xor a fixed mask, so the same argument
      // pair always maps to the same cached slot.
      val index = (first xor third xor 0xffff8583.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val offset = SUBSTITUTION_TABLE[chars[0].code and 0xff]
        val mixed = second xor third
        // Both starting keys are bytes of second xor third minus an offset looked up by the first
        // encoded character, wrapped into 0 to 255; for example a low byte of 10 with offset 141
        // gives 10 - 141 + 256 = 125.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        // Even and odd positions use separate keys; after each character its key is rotated right
        // by 3 within 8 bits and XORed with the just-decoded character, so key 1 becomes 32 before
        // that XOR.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
