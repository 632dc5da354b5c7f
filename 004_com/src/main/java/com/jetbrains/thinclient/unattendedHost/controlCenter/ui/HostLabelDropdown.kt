/*
 * Toolbar widget that shows an icon, a status label and a host label in a row and acts as a
 * clickable action button. Its content comes from a Presentation at construction and then follows
 * that Presentation's property-change events. Its own mouse handling tracks hover and press to
 * compute a pop state, which drives painting. A left-button release over the panel runs the bound
 * AnAction. Property names, a place and a colour key are resolved at run time through a companion
 * string table, which the companion's init block must fill before any lookup.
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
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JPanel

internal class HostLabelDropdown(
    private val action: AnAction,
    private val place: String,
    private val presentation: Presentation
) : JPanel(), ActionButtonComponent {
    /**
     * When false, hostLabel is out of the panel, and getBackgroundColor returns null for the
     * hovered and pressed states.
     */
    private var shouldShowState = true
    internal val newUiBorders = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()
    /**
     * Reads and writes go straight to hostLabel, so no separate copy needs syncing.
     */
    private var text: String
        get() = hostLabel.text
        set(value) {
            hostLabel.text = value
        }

    private var tooltipText: String?
        get() = hostLabel.toolTipText
        set(value) {
            // Goes through updateToolTipText, so the help-tooltip setting decides how the text is
            // shown.
            updateToolTipText(value)
        }

    private val iconLabel = HostLabelDropdownIconLabelClosure(this, AllIcons.Debugger.Console)
    private val hostLabel = HostLabelDropdownHostLabelClosure(this)
    /**
     * Its mouse events, after its own handling, are offered to this panel through
     * fixHoveringOnMainToolbar.
     */
    private val statusLabel = object : StatusLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }
    /**
     * Used only in the old UI, both for painting and for updateUI.
     */
    private val look: ActionButtonLook? = ActionButtonLook.SYSTEM_LOOK

    init {
        layout = BoxLayout(this, BoxLayout.X_AXIS)
        isOpaque = false
        border = BorderFactory.createEmptyBorder()
        if (ExperimentalUI.isNewUI()) {
            border = JBUI.Borders.emptyTop(3)
        }
        background = JBColor.PanelBackground
        // The panel is focusable only while a screen reader is active, and focus is what lets
        // getPopState report SELECTED.
        isFocusable = ScreenReader.isActive()
        // This lets processMouseEvent receive mouse events even though no mouse listener is added.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK)

        // A null presentation text leaves the label untouched.
        presentation.text?.let { text = it }
        iconLabel.icon = presentation.icon
        val statusLabelUpdate = presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY) as StatusLabelUpdate?
        if (statusLabelUpdate != null) {
            val (status, description) = statusLabelUpdate
            statusLabel.updateStatus(status, description)
        }

        // Each later change is matched by property name, and a value of the wrong type is ignored.
        // The tooltip branch is the exception: it passes the resulting null on, which clears the
        // tooltip.
        presentation.addPropertyChangeListener { e ->
            val propertyName = e.propertyName
            val propertyValue = e.newValue

            if (propertyName == String.decodeString(1356312360 + 13450, -1356312360 - 16211, 28687442872445L.toInt())) {
                (propertyValue as? String)?.let { text = it }
            }

            if (propertyName == String.decodeString(1356312360 + 13451, 1356312360 + 15202, 28687442872445L.toInt())) {
                tooltipText = propertyValue as? @Nls String
            }

            if (propertyName == String.decodeString(1356312360 + 13448, 1356312360 - 3680, 28687442872445L.toInt())) {
                (propertyValue as? Icon)?.let { iconLabel.icon = it }
            }

            // The status key is compared through its toString form.
            if (propertyName == UnattendedHostMenuLabelAction.STATUS_KEY.toString()) {
                val updatedStatusLabel = propertyValue as? StatusLabelUpdate
                if (updatedStatusLabel != null) {
                    val (status, desc) = updatedStatusLabel
                    statusLabel.updateStatus(status, desc)
                }
            }
        }

        // Pop state is NORMAL here, so this yields the named theme colour, with the foreground
        // colour as fallback.
        background = getBackgroundColor()

        add(iconLabel)
        add(statusLabel)
        add(hostLabel)
    }

    /**
     * Receives the status label's events. They reach processMouseEvent only when place equals one
     * resolved table entry, so elsewhere hovering the status label leaves this panel's rollover
     * unchanged.
     */
    internal fun fixHoveringOnMainToolbar(e: MouseEvent) {
        if (place != String.decodeString(-92666490 - -3069, -92666490 - -18598, 113425698683462L.toInt())) {
            return
        }

        processMouseEvent(e)
    }

    /**
     * hostLabel is added or removed only on a real change, so repeated calls never add it twice.
     * Re-adding appends it, which keeps it after the icon and status labels.
     */
    fun updateShowState(shouldShow: Boolean) {
        if (shouldShow) {
            if (!shouldShowState) {
                add(hostLabel)
            }
        } else {
            if (shouldShowState) {
                remove(hostLabel)
            }
        }
        shouldShowState = shouldShow
    }

    override fun paintComponent(g: Graphics) {
        if (ExperimentalUI.isNewUI()) {
            paintBackgroundNewUi(g)
        } else {
            look?.paintBackground(g, this)
        }
    }

    private fun paintBackgroundNewUi(g: Graphics) {
        // Nothing is filled in the NORMAL state, so the non-opaque panel stays transparent.
        if (getPopState() == ActionButtonComponent.NORMAL) return

        val rect = Rectangle(size)
        // This is null when hostLabel is hidden while hovered or pressed, and then nothing is
        // painted.
        val bgColor = getBackgroundColor() ?: return
        // A copy keeps the rendering hints off the caller's Graphics, and it is disposed in
        // finally even if filling fails.
        val g2d = g.create() as Graphics2D
        try {
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
            g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)
            val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float
            g2d.color = bgColor

            g2d.fill(
                RoundRectangle2D.Float(
                    rect.x.toFloat(),
                    rect.y.toFloat(),
                    rect.width.toFloat(),
                    rect.height.toFloat(),
                    arc,
                    arc
                )
            )
        } finally {
            g2d.dispose()
        }
    }

    /**
     * JPanel's constructor calls updateUI before this class's fields are assigned, so look can
     * still be null here in the old UI.
     */
    override fun updateUI() {
        if (ExperimentalUI.isNewUI()) {
            super.updateUI()
        } else {
            look?.updateUI()
        }
    }

    /**
     * With IDE help tooltips enabled, any installed HelpTooltip is removed first. Otherwise the
     * plain Swing tooltip is set, and null clears it.
     */
    private fun updateToolTipText(@Nls description: String?) {
        if (UISettings.isIdeHelpTooltipEnabled()) {
            HelpTooltip.dispose(this)
        } else {
            toolTipText = description
            return
        }
        // For example, an empty description with help tooltips on removes the old tooltip and
        // installs none.
        if (!description.isNullOrEmpty()) {
            HelpTooltip().setDescription(description).installOn(this)
        }
    }

    /**
     * This returns true for anything but a plain left-button event, for example a right-button
     * press. Such events change no press state and run no action.
     */
    private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
        if (e.isMetaDown) {
            return true
        }
        if (e.button != MouseEvent.BUTTON1) {
            return true
        }
        return false
    }

    /**
     * Builds an action event from this component's data context and runs the action through the
     * action manager's callbacks. Only if it ran does it record a toolbar click and refresh the
     * enclosing toolbar.
     */
    private fun performAction(e: MouseEvent) {
        val dataContext = DataManager.getInstance().getDataContext(this)
        val event = AnActionEvent.createEvent(dataContext, presentation, place, ActionUiKind.TOOLBAR, e)
        // The event is built before this check, but a disabled panel returns without running
        // anything.
        if (!isEnabled) {
            return
        }

        // performWithActionCallbacks wraps actionPerformed below, and its result tells whether the
        // action actually ran.
        val result = (event.actionManager as ActionManagerEx).performWithActionCallbacks(action, event) { actionPerformed(event) }
        val chosen = result.isPerformed
        if (!chosen) {
            return
        }
        if (event.inputEvent is MouseEvent) {
            ToolbarClicksCollector.record(action, place, e, event.dataContext)
        }
        // Lets the enclosing toolbar, if there is one, recompute its action states after the
        // click.
        ActionToolbar.findToolbarBy(this)?.updateActionsAsync()
    }

    private fun actionPerformed(event: AnActionEvent) {
        // The help tooltip is hidden so it does not stay over whatever the action opens.
        HelpTooltip.hide(this)
        action.actionPerformed(event)
    }

    override fun processMouseEvent(e: MouseEvent) {
        // super runs first, so a listener that consumes the event stops the state changes below.
        super.processMouseEvent(e)

        if (e.isConsumed) {
            return
        }

        val skipPress = checkSkipPressForEvent(e)
        // Trace: press sets myMouseDown, then leaving sets myRollover false. The release then
        // clears myMouseDown but runs no action, since the pointer is no longer over the panel.
        when (e.id) {
            MouseEvent.MOUSE_EXITED -> myRollover = false
            MouseEvent.MOUSE_ENTERED -> myRollover = true
            MouseEvent.MOUSE_PRESSED -> {
                if (skipPress || !isEnabled) {
                    return
                }
                myMouseDown = true
            }

            MouseEvent.MOUSE_RELEASED -> {
                if (skipPress || !isEnabled) {
                    return
                }
                myMouseDown = false
                if (myRollover) {
                    performAction(e)
                }
            }

            else -> return
        }

        // Reached only for the four handled event ids, since all other ids return earlier.
        repaint()
    }

    /**
     * Width follows the child labels, but height is fixed at the toolbar's default minimum button
     * height.
     */
    override fun getPreferredSize(): Dimension {
        return Dimension(
            super.getPreferredSize().width,
            ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height,
        )
    }

    /**
     * Declared after the init block, yet read there through getBackgroundColor. Before this
     * initializer runs, the JVM default of false applies, which is the same value.
     */
    private var myRollover = false
    private var myMouseDown = false

    /**
     * Examples: hovered, mouse down and enabled gives PUSHED. Hovered and enabled without a press
     * gives POPPED. Hovered but disabled falls through to the focus check.
     */
    override fun getPopState(): Int {
        if (myRollover) {
            if (myMouseDown && isEnabled) {
                return ActionButtonComponent.PUSHED
            }

            if (isEnabled) {
                return ActionButtonComponent.POPPED
            }
        }

        return if (isFocusOwner) ActionButtonComponent.SELECTED else ActionButtonComponent.NORMAL
    }

    /**
     * States other than PUSHED and POPPED get the named colour. Hovered or pressed states use the
     * header background for that state, unless hostLabel is hidden.
     */
    private fun getBackgroundColor(): Color? {
        val popState = getPopState()
        if (popState != ActionButtonComponent.PUSHED && popState != ActionButtonComponent.POPPED) {
            return JBColor.namedColor(
                String.decodeString(-197522490 - 29040, -197522490 - 30280, 43516411113886L.toInt()),
                JBColor.foreground()
            )
        }
        if (!shouldShowState) return null
        return getHeaderBackgroundColor(this, getPopState())
    }

    companion object {
        /**
         * Both arrays hold 15 entries, so decodeString's computed index must fall in 0..14.
         */
        private val stringTable = arrayOfNulls<String>(15)
        private val stringCache = arrayOfNulls<String>(15)
        /**
         * 256 entries, indexed by the low byte of an entry's first character.
         */
        private val substitution =
            intArrayOf(
                166, 69, 233, 48, 8, 49, 239, 159, 91, 143, 116, 109, 53, 169, 232, 89, 131, 192, 152, 211, 13, 203, 171,
                62, 76, 167, 93, 80, 146, 22, 177, 194, 32, 87, 2, 193, 95, 196, 16, 201, 240, 184, 68, 168, 222, 64,
                79, 74, 118, 86, 55, 138, 208, 30, 96, 170, 189, 82, 164, 94, 188, 133, 181, 63, 174, 205, 14, 81, 139,
                107, 243, 226, 114, 147, 17, 180, 125, 46, 33, 21, 212, 223, 115, 19, 45, 39, 207, 155, 175, 197, 230,
                163, 247, 50, 6, 77, 43, 204, 206, 18, 144, 254, 10, 229, 153, 51, 209, 3, 225, 150, 252, 117, 120,
                149, 137, 123, 100, 242, 148, 24, 216, 122, 213, 78, 219, 70, 110, 142, 251, 231, 56, 160, 52, 29, 36,
                20, 112, 31, 221, 156, 179, 67, 0, 244, 178, 154, 183, 250, 198, 124, 102, 172, 60, 35, 191, 217, 199,
                151, 190, 90, 158, 135, 130, 104, 141, 176, 28, 15, 234, 27, 47, 75, 145, 37, 140, 65, 85, 224, 73, 57,
                113, 7, 220, 111, 165, 127, 249, 26, 214, 71, 34, 228, 235, 88, 59, 136, 84, 236, 126, 255, 200, 134,
                218, 202, 54, 38, 245, 72, 101, 237, 25, 173, 9, 1, 4, 128, 61, 238, 11, 23, 12, 185, 92, 106, 66, 121,
                105, 210, 215, 187, 129, 186, 42, 162, 246, 103, 83, 44, 108, 41, 248, 241, 161, 5, 227, 119, 40, 157,
                195, 97, 58, 182, 98, 253, 99, 132,
            )

        // Per-position mask combined with each packed block's seed
        private val positionMask = intArrayOf(71, 96, 115, 5, 5, 49, 107)

        init {
            // The second block starts filling at the index where the first block stopped.
            val index = unpackStrings("", '\u0006'.code, 75, 0)
            unpackStrings("", '\u000b'.code, 105, index)
        }

        // Splits a block of length-prefixed entries into the string table, unmasking each character
        private fun unpackStrings(packed: String, firstLength: Int, seed: Int, startIndex: Int): Int {
            var index = startIndex
            var length = firstLength
            var offset = 0
            while (true) {
                val chars = packed.substring(offset, offset + length).toCharArray()
                for (position in chars.indices) {
                    // The mask repeats every 7 characters, so position 9 uses positionMask[2].
                    chars[position] = (chars[position].code xor (seed xor positionMask[position % 7])).toChar()
                }
                stringTable[index++] = String(chars).intern()
                offset += length
                if (offset >= packed.length) {
                    return index
                }
                // After the first entry, each entry's length is the character code just before it.
                length = packed[offset].code
                offset++
            }
        }

        // Resolves a table entry by key and caches the unmasked result
        private fun String.Companion.decodeString(i: Int, i1: Int, i2: Int): String {
            // The table index is the low 16 bits of i mixed with a constant and with i2, while i1
            // is used only for the keys below.
            val i3 = ((i xor 0x6bc3) xor i2) and 65535
            if (stringCache[i3] == null) {
                val cs = stringTable[i3]!!.toCharArray()
                val i5 = substitution[cs[0].code.toInt() and 255].toInt()
                // The two keys come from the low and high bytes of i1 xor i2, each minus the
                // substitution value and wrapped into 0..255. For example, 200 minus 250 gives
                // -50, which becomes 206.
                var i6 = (((i1 xor i2) and 255) - i5)
                if (i6 < 0) {
                    i6 += 256
                }
                var i7 = ((((i1 xor i2) and 65535) ushr 8) - i5)
                if (i7 < 0) {
                    i7 += 256
                }
                for (i8 in cs.indices) {
                    val c = cs[i8]
                    // Even positions use the first key and odd positions the second, and each key
                    // then changes based on the character just produced.
                    if (i8 % 2 == 0) {
                        cs[i8] = (c.code.toInt() xor i6).toChar()
                        // Shifting left by 5, OR-ing with a right shift by 3 and masking to 255
                        // rotates the byte left by 5: 1 becomes 32.
                        i6 = (((i6 shl 5) or (i6 ushr 3)) xor cs[i8].code.toInt()) and 255
                    } else {
                        cs[i8] = (c.code.toInt() xor i7).toChar()
                        i7 = (((i7 shl 5) or (i7 ushr 3)) xor cs[i8].code.toInt()) and 255
                    }
                }
                // Caching means later lookups of the same index skip all decoding.
                stringCache[i3] = String(cs).intern()
            }
            return stringCache[i3]!!
        }
    }
}
