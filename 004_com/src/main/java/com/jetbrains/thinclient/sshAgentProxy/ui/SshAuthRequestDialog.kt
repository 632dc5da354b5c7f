/*
 * Shows an SSH authentication request from a given requester process as a dialog. The dialog lists
 * the process pid and executable, lets the user choose the local agent or a specified key file,
 * offers a combo box of access types, and has a link that reveals a read-only view of the process
 * tree or full command line. The constructor builds the UI and the OK and Cancel actions, and
 * applyChangesToState later copies the component values into AuthDialogState. One AtomicProperty
 * drives both the link text and the visibility of the command-line pane. All displayed strings go
 * through a companion cache that unmasks each constant on first use.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toMutableProperty
import com.intellij.ui.dsl.builder.toNullableProperty
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle.message
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.awt.BorderLayout
import java.awt.Dimension
import java.nio.file.Files
import java.nio.file.InvalidPathException
import java.nio.file.Path
import javax.swing.JPanel
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
import javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
import javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
import javax.swing.SwingUtilities

internal class SshAuthRequestDialog(
  private val coroutineScope: CoroutineScope,
  private val authDialogState: AuthDialogState,
  requesterProcess: SshRequesterProcessInfo,
) : DialogBuilder() {
  /**
   * Starts false, so the command-line pane is hidden at first. The link click flips it, and
   * listeners registered in createAuthRequestPanel react to each change.
   */
  private val commandLineVisible: AtomicProperty<Boolean> = AtomicProperty(false)

  /**
   * Holds the inner settings panel, which owns the bindings, rather than the wrapper JPanel shown
   * as the center panel, so applyChangesToState has something to apply.
   */
  private val dialogPanel: DialogPanel

  init {
    // commandLineVisible is declared above this block, so it is already initialized when the
    // builder reads it here.
    val (panelWithMessages, dialogPanel) = createAuthRequestPanel(authDialogState, requesterProcess)
    this.dialogPanel = dialogPanel
    setCenterPanel(panelWithMessages)
    addCancelAction().setText(message(decrypt(734289988, 734284896, 56851747806887L.toInt())))
    addOkAction().setText(message(decrypt(734289987, 734271916, 56851747806887L.toInt())))
    setTitle(message(decrypt(734289986, 734276593, 56851747806887L.toInt())))
  }

  /**
   * Edits stay only in the Swing components until this runs; apply() then writes them through
   * every bind* registered in createAuthRequestPanel.
   */
  fun applyChangesToState() {
    dialogPanel.apply()
  }

  /**
   * Builds the UI DSL settings panel and wraps it in a BorderLayout panel together with a scroll
   * pane for process details, returning the wrapper to display and the DialogPanel for later
   * apply.
   */
  private fun createAuthRequestPanel(authDialogState: AuthDialogState, requesterProcess: SshRequesterProcessInfo): Pair<JPanel, DialogPanel> {
    val settingsPanel = panel {
      row {
        label(message(decrypt(1657444408, -1657444958, 97425380697815L.toInt())))
      }
      panel {
        customizeSpacingConfiguration(SshAuthRequestDialogCreateAuthRequestPanelPanelSpacingConfigurationClosure1x2x1()) {
          row {
            comment(message(decrypt(1437369879, -1437387249, 136557047806180L.toInt()))).gap(RightGap.SMALL)
            label(requesterProcess.pid.toString())
          }
          row {
            comment(message(decrypt(1884079579, 1884069236, 32133061229359L.toInt()))).gap(RightGap.SMALL)
            label(requesterProcess.executable.toString())
          }
        }
      }
      // The two radio rows select a ForwardingType value, and the bind at the end of this group
      // ties the selection to connectionParams.
      buttonsGroup("") {
        row {
          radioButton(message(decrypt(803407823, -803426650, 28848491919673L.toInt())), ForwardingType.LocalAgent)
            .gap(RightGap.SMALL)
          icon(AllIcons.General.ContextHelp).applyToComponent {
            toolTipText = message(decrypt(-658399053, 658391653, 55667729522250L.toInt()))
          }
        }
        row {
          val radioButton = radioButton(message(decrypt(-486952152, 486934592, 107271590137298L.toInt())), ForwardingType.SpecifiedKey)
            .gap(RightGap.SMALL)
          textFieldWithBrowseButton(message(decrypt(-486952151, 486959213, 107271590137298L.toInt())))
            .align(AlignX.FILL)
            .onChanged {
              radioButton.selected(true) // If user started writing, be sure to toggle the radio button
            }
            .validationOnApply { field ->
              val specifiedKey = authDialogState.connectionParams.forwardingType == ForwardingType.SpecifiedKey
              if (!specifiedKey) return@validationOnApply null
              validateKeyPathInput(field.text, autoDetectedKeyPath = authDialogState.connectionParams.autodetectedKeyPath)
            }
            .bindText(SshAuthRequestDialogCreateAuthRequestPanelPanelKeyTextFieldClosure1x3x2x3(authDialogState.connectionParams))
            .also { textField ->
              coroutineScope.launch(Dispatchers.IO, block = SshAuthRequestDialogCreateAuthRequestPanelPanelClosure1x3x2x1(authDialogState, textField))
            }
        }
      }.bind(SshAuthRequestDialogCreateAuthRequestPanelPanelClosure1x4(authDialogState.connectionParams).toMutableProperty(), ForwardingType::class.java)

      row(message(decrypt(580912131, -580938524, 110358603758318L.toInt()))) {
        // Offers every ProvideAccessType entry in declaration order, and the selection is bound
        // through a nullable property built from authDialogState.
        comboBox(ProvideAccessType.entries)
          .align(AlignX.FILL)
          .bindItem(SshAuthRequestDialogCreateAuthRequestPanelPanelClosure1x5x1(authDialogState).toNullableProperty())
      }.topGap(TopGap.SMALL)

      row {
        // The link text is read once here and then refreshed by the afterChange listener below on
        // every toggle.
        link(getLinkText()) {
          commandLineVisible.set(!commandLineVisible.get())
        }.applyToComponent {
          commandLineVisible.afterChange {
            text = getLinkText()
          }
        }
      }
    }

    val result = JPanel(BorderLayout())
    result.add(settingsPanel, decrypt(-1046209630, 1046184172, 37998621877572L.toInt()))

    // A process tree is preferred when present; otherwise the full command line is shown.
    val processInfo = requesterProcess.processTree ?: requesterProcess.fullCommandLine
    val textArea = JTextArea(processInfo)
    // Wrapping is on only for the command line; tree text keeps its lines intact and relies on the
    // horizontal scroll bar set below.
    textArea.lineWrap = requesterProcess.processTree == null
    textArea.wrapStyleWord = requesterProcess.processTree == null
    // Five rows give the pane its preferred height once it becomes visible.
    textArea.rows = 5
    textArea.isEditable = false
    val pane = ScrollPaneFactory.createScrollPane(textArea, true).also {
      val requiresHorizontalScrollBar = requesterProcess.processTree != null
      // Initial visibility follows the shared property, which is false at construction.
      it.isVisible = commandLineVisible.get()
      commandLineVisible.afterChange { visible ->
        SwingUtilities.windowForComponent(it)?.let { window ->
          if (window.isShowing()) {
            it.isVisible = visible
            // Revalidate the scroll pane and its window
            it.revalidate()
            window.revalidate()
            // Adjust the dialog size to fit the new content
            val preferredSize = window.preferredSize
            // Keeps the current width and takes the preferred height, so the dialog grows when the
            // five-row pane appears and shrinks when it is hidden.
            window.setSize(window.width, preferredSize.height)
          }
        }
      }
      it.horizontalScrollBarPolicy = if (requiresHorizontalScrollBar) HORIZONTAL_SCROLLBAR_AS_NEEDED else HORIZONTAL_SCROLLBAR_NEVER
      it.verticalScrollBarPolicy = VERTICAL_SCROLLBAR_AS_NEEDED
    }
    result.add(pane, decrypt(-1046209620, 1046204054, 37998621877572L.toInt()))
    // A width of 450 with -1 for height sets only a width floor for the wrapper.
    result.minimumSize = Dimension(450, -1)
    return result to settingsPanel
  }

  /**
   * Returns null for a usable path and a ValidationInfo otherwise. For example, an empty text with
   * an existing auto-detected path passes; an empty text with a null or missing auto-detected path
   * fails; a text that Path.of rejects becomes null and fails; an existing non-empty path passes.
   */
  private fun validateKeyPathInput(text: String, autoDetectedKeyPath: String?): ValidationInfo? {
    // Empty key path means that autodetection will try to locate keys in the default location.
    // If we are unable to find them there, then an empty key path should be treated as an error.
    if (text.isEmpty()) {
      if (autoDetectedKeyPath != null && Files.exists(Path.of(autoDetectedKeyPath))) {
        return null
      }
    }
    // An InvalidPathException is mapped to null so malformed input fails validation rather than
    // throwing from the validator.
    val keyPath = try { Path.of(text) } catch (_: InvalidPathException) { null }
    if (text.isNotEmpty() && keyPath != null && Files.exists(keyPath)) return null
    return ValidationInfo(message(decrypt(-2114204992, -2114200746, 71633578767403L.toInt())))
  }

  private fun getLinkText(): String {
    return if (commandLineVisible.get()) message(decrypt(-752606278, -752592646, 33338288758138L.toInt())) else message(decrypt(-752606277, -752587742, 33338288758138L.toInt()))
  }

  companion object {
    /**
     * Masked strings filled by unpackStrings; decrypt reads them by slot.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Lazy cache parallel to encryptedStrings; a null slot means the string has not yet been
     * unmasked.
     */
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(35)
      // The second call starts at the count returned by the first, so both blobs fill one array of
      // 35 without overlap.
      val count = unpackStrings("", 14, 35, strings, 0)
      unpackStrings("", 57, 26, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(35)
    }

    // Splits a blob of length-prefixed chunks into masked strings, stored from the given position on
    private fun unpackStrings(blob: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = -1
      while (true) {
        // Skips the length character; the first chunk has no such prefix because offset starts at
        // -1.
        offset++
        val chars = blob.substring(offset, offset + length).toCharArray()
        var index = 0
        do {
          // Seven fixed masks cycle by character position, each combined with the seed before the
          // XOR.
          val mask = when (index % 7) {
            0 -> 74
            1 -> 39
            2 -> 3
            3 -> 81
            4 -> 98
            5 -> 26
            else -> 35
          }
          chars[index] = (chars[index].code xor (seed xor mask)).toChar()
          index++
        } while (index < chars.size)
        target[count++] = String(chars).intern()
        offset += length
        // Stops once the blob is consumed and returns the next free index in target.
        if (offset >= blob.length) return count
        // Each later chunk's length is the char code just before it.
        length = blob[offset].code
      }
    }

    // Resolves a masked string constant once and caches it
    private fun decrypt(index: Int, key: Int, seed: Int): String {
      // The slot is the low 16 bits of index XOR seed XOR a fixed constant, so each call site's
      // numbers pick one array entry.
      val slot = (index xor seed xor 0xfffffee0.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The first masked character's low byte selects a shift from a fixed 256-entry table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 150; 1 -> 21; 2 -> 252; 3 -> 250; 4 -> 12; 5 -> 79; 6 -> 142; 7 -> 8
          8 -> 87; 9 -> 173; 10 -> 174; 11 -> 42; 12 -> 71; 13 -> 200; 14 -> 135; 15 -> 161
          16 -> 170; 17 -> 229; 18 -> 13; 19 -> 234; 20 -> 197; 21 -> 237; 22 -> 190; 23 -> 46
          24 -> 207; 25 -> 198; 26 -> 231; 27 -> 128; 28 -> 192; 29 -> 108; 30 -> 143; 31 -> 104
          32 -> 253; 33 -> 191; 34 -> 92; 35 -> 227; 36 -> 37; 37 -> 180; 38 -> 69; 39 -> 248
          40 -> 83; 41 -> 146; 42 -> 76; 43 -> 86; 44 -> 184; 45 -> 181; 46 -> 88; 47 -> 34
          48 -> 22; 49 -> 17; 50 -> 62; 51 -> 43; 52 -> 236; 53 -> 124; 54 -> 74; 55 -> 175
          56 -> 149; 57 -> 100; 58 -> 164; 59 -> 14; 60 -> 57; 61 -> 105; 62 -> 209; 63 -> 118
          64 -> 114; 65 -> 187; 66 -> 185; 67 -> 238; 68 -> 177; 69 -> 228; 70 -> 35; 71 -> 38
          72 -> 131; 73 -> 111; 74 -> 145; 75 -> 251; 76 -> 194; 77 -> 55; 78 -> 255; 79 -> 219
          80 -> 80; 81 -> 144; 82 -> 125; 83 -> 77; 84 -> 140; 85 -> 99; 86 -> 154; 87 -> 94
          88 -> 4; 89 -> 195; 90 -> 84; 91 -> 25; 92 -> 26; 93 -> 115; 94 -> 147; 95 -> 127
          96 -> 196; 97 -> 218; 98 -> 171; 99 -> 223; 100 -> 123; 101 -> 178; 102 -> 158; 103 -> 16
          104 -> 246; 105 -> 107; 106 -> 112; 107 -> 78; 108 -> 205; 109 -> 102; 110 -> 52; 111 -> 82
          112 -> 120; 113 -> 235; 114 -> 49; 115 -> 133; 116 -> 24; 117 -> 225; 118 -> 239; 119 -> 208
          120 -> 206; 121 -> 81; 122 -> 254; 123 -> 90; 124 -> 121; 125 -> 41; 126 -> 188; 127 -> 130
          128 -> 117; 129 -> 221; 130 -> 70; 131 -> 151; 132 -> 113; 133 -> 165; 134 -> 232; 135 -> 129
          136 -> 193; 137 -> 6; 138 -> 73; 139 -> 103; 140 -> 60; 141 -> 109; 142 -> 162; 143 -> 230
          144 -> 40; 145 -> 96; 146 -> 141; 147 -> 85; 148 -> 152; 149 -> 30; 150 -> 211; 151 -> 10
          152 -> 27; 153 -> 75; 154 -> 249; 155 -> 97; 156 -> 214; 157 -> 58; 158 -> 61; 159 -> 106
          160 -> 36; 161 -> 110; 162 -> 139; 163 -> 98; 164 -> 132; 165 -> 210; 166 -> 134; 167 -> 157
          168 -> 155; 169 -> 116; 170 -> 19; 171 -> 32; 172 -> 53; 173 -> 166; 174 -> 201; 175 -> 168
          176 -> 67; 177 -> 39; 178 -> 2; 179 -> 148; 180 -> 169; 181 -> 48; 182 -> 176; 183 -> 59
          184 -> 199; 185 -> 217; 186 -> 189; 187 -> 95; 188 -> 64; 189 -> 212; 190 -> 233; 191 -> 15
          192 -> 63; 193 -> 226; 194 -> 28; 195 -> 202; 196 -> 9; 197 -> 220; 198 -> 56; 199 -> 183
          200 -> 240; 201 -> 89; 202 -> 245; 203 -> 33; 204 -> 18; 205 -> 119; 206 -> 5; 207 -> 47
          208 -> 203; 209 -> 126; 210 -> 29; 211 -> 50; 212 -> 244; 213 -> 23; 214 -> 20; 215 -> 65
          216 -> 31; 217 -> 54; 218 -> 101; 219 -> 179; 220 -> 93; 221 -> 0; 222 -> 72; 223 -> 156
          224 -> 182; 225 -> 163; 226 -> 68; 227 -> 242; 228 -> 138; 229 -> 11; 230 -> 204; 231 -> 51
          232 -> 159; 233 -> 222; 234 -> 160; 235 -> 186; 236 -> 3; 237 -> 215; 238 -> 66; 239 -> 213
          240 -> 91; 241 -> 216; 242 -> 153; 243 -> 167; 244 -> 44; 245 -> 247; 246 -> 172; 247 -> 7
          248 -> 136; 249 -> 1; 250 -> 137; 251 -> 45; 252 -> 241; 253 -> 224; 254 -> 122
          else -> 243
        }
        // The low byte of key XOR seed seeds the key for even positions, and the next byte seeds
        // the key for odd positions, each minus the shift.
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - shift
        // A negative result wraps into 0..255, e.g. a byte of 10 with shift 20 gives -10 + 256 =
        // 246.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key rotates right by 3 bits within a byte and is XORed with the just-unmasked
            // character, so each step depends on the previous output; e.g. a key of 1 becomes 32
            // XOR that character.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so later calls with the same slot skip unmasking and return the
        // same instance.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
