/*
 * Builds a dialog that shows a process asking for SSH authentication, by PID and executable, and
 * lets the user choose how keys are forwarded and what access to grant. The inner DialogPanel
 * binds a radio group and a key-path field to the connection params, and a combo box to the dialog
 * state. Those values are written back only when applyChangesToState calls apply on that panel.
 * One observable flag drives both the link text and a collapsible, read-only view of the process
 * tree or command line. A companion table supplies the message keys and layout constraints through
 * decryptString, which caches each looked-up entry.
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
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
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
import javax.swing.ScrollPaneConstants
import javax.swing.SwingUtilities

class SshAuthRequestDialog(
  private val coroutineScope: CoroutineScope,
  private val authDialogState: AuthDialogState,
  requesterProcess: SshRequesterProcessInfo,
) : DialogBuilder() {
  /**
   * Shared by the link and the scroll pane, each of which registers an afterChange listener on it;
   * it starts false, so the command line is hidden when the dialog opens.
   */
  private val commandLineVisible = AtomicProperty(false)
  /**
   * Kept apart from the wrapping JPanel that becomes the center panel, because only the DSL panel
   * holds the bindings that apply() writes.
   */
  private val dialogPanel: DialogPanel

  init {
    // The wrapper adds the command-line area below the DSL panel; the DSL panel is kept only so
    // its bindings can be applied later.
    val (dialogComponentPanel, jbPanel) = createAuthRequestPanel(authDialogState, requesterProcess)
    dialogPanel = jbPanel
    setCenterPanel(dialogComponentPanel)
    addCancelAction().setText(PlatformFrontendSplitBundle.message(decryptString(-2017384513, -2017362478, 2017364767)))
    addOkAction().setText(PlatformFrontendSplitBundle.message(decryptString(-2017384520, -2017391717, 2017364767)))
    setTitle(PlatformFrontendSplitBundle.message(decryptString(-2017384519, -2017385712, 2017364767)))
  }

  /**
   * Pushes the radio selection, key path and access type into the bound properties; until this
   * runs, edits in the dialog leave authDialogState unchanged.
   */
  fun applyChangesToState() {
    dialogPanel.apply()
  }

  private fun createAuthRequestPanel(
    authDialogState: AuthDialogState,
    requesterProcess: SshRequesterProcessInfo,
  ): Pair<JPanel, DialogPanel> {
    val panel = panel {
      row {
        label(PlatformFrontendSplitBundle.message(decryptString(-904882556, 904874699, 904870442)))
      }
      panel {
        customizeSpacingConfiguration(AuthRequestSpacingConfiguration()) {
          row {
            comment(text = PlatformFrontendSplitBundle.message(decryptString(1400752198, 1400746099, -1400740630))).gap(RightGap.SMALL)
            label(requesterProcess.pid.toString())
          }
          row {
            comment(text = PlatformFrontendSplitBundle.message(decryptString(572640717, 572643879, -572628610))).gap(RightGap.SMALL)
            label(requesterProcess.executable.toString())
          }
        }
      }

      // The group is bound to ForwardingTypeProperty below, so applying writes the value of
      // whichever radio button is selected.
      val buttonsGroup = buttonsGroup("") {
        row {
          radioButton(
            text = PlatformFrontendSplitBundle.message(decryptString(-1562119929, 1562141481, 1562140081)),
            value = ForwardingType.LocalAgent,
          ).gap(RightGap.SMALL)
          icon(AllIcons.General.ContextHelp).applyToComponent {
            toolTipText = PlatformFrontendSplitBundle.message(decryptString(1196905899, -1196899908, -1196885732))
          }
        }
        row {
          val specifiedKeyButton = radioButton(
            text = PlatformFrontendSplitBundle.message(decryptString(602140376, 602139315, -602127776)),
            value = ForwardingType.SpecifiedKey,
          ).gap(RightGap.SMALL)

          // Typing in the field selects the specified-key radio, so entering a path switches the
          // mode. The check on apply reads the forwarding type stored in connectionParams and
          // returns null, meaning valid, for any other type.
          val sshKeyPathInputField = textFieldWithBrowseButton(
            PlatformFrontendSplitBundle.message(decryptString(602140383, -602132631, -602127776)),
          ).align(AlignX.FILL)
            .onChanged { specifiedKeyButton.selected(true) }
            .validationOnApply { textField ->
              if (authDialogState.connectionParams.forwardingType == ForwardingType.SpecifiedKey) {
                validateKeyPathInput(textField.text, authDialogState.connectionParams.autodetectedKeyPath)
              }
              else null
            }.bindText(KeyTextFieldProperty(authDialogState.connectionParams))

          // Runs on Dispatchers.IO and is given the state and the field; its lifetime follows the
          // injected coroutineScope, not the dialog window.
          coroutineScope.launch(Dispatchers.IO, block = AutoDetectKeyPathJob(authDialogState, sshKeyPathInputField))
        }
      }.bind(ForwardingTypeProperty(authDialogState.connectionParams).toMutableProperty<ForwardingType>(), ForwardingType::class.java)


      row(PlatformFrontendSplitBundle.message(decryptString(743360088, 743370600, -743347495))) {
        // Lists every ProvideAccessType entry; bindItem goes through a nullable wrapper around
        // ProvideAccessTypeProperty.
        comboBox(ProvideAccessType.entries)
          .align(AlignX.FILL)
          .bindItem(ProvideAccessTypeProperty(authDialogState).toNullableProperty())
      }.topGap(TopGap.SMALL)

      row {
        // The action only flips the flag; the listener below refreshes the link text, and the
        // scroll pane's own listener shows or hides the text.
        link(text = getLinkText(),
             action = {
               commandLineVisible.set(!commandLineVisible.get())
             },
        ).applyToComponent {
          commandLineVisible.afterChange { visible ->
            text = getLinkText()
          }
        }
      }
    }
    val dialogPanel = JPanel(BorderLayout())
    // The layout constraint string comes from the same table as the messages.
    dialogPanel.add(panel, decryptString(1816575144, 1816580685, -1816588275))


    // With no process tree, the plain full command line is shown wrapped at word boundaries with
    // no horizontal scrollbar; a process tree is shown unwrapped and scrolls sideways as needed.
    val noCommandLineInfo = requesterProcess.processTree == null
    val commandLine = requesterProcess.processTree ?: requesterProcess.fullCommandLine
    val textArea = JTextArea(commandLine).apply {
      isEditable = false
      lineWrap = noCommandLineInfo
      wrapStyleWord = noCommandLineInfo
      rows = 5
    }

    val scrollPane = ScrollPaneFactory.createScrollPane(textArea, true).apply {
      isVisible = commandLineVisible.get()
      // Skipped while the pane has no window or the window is not showing, so toggling before
      // display only changes the flag. Otherwise the window keeps its width and takes its
      // preferred height, growing when the text appears and shrinking when it hides.
      commandLineVisible.afterChange { visible ->
        val window = SwingUtilities.windowForComponent(this) ?: return@afterChange
        if (!window.isShowing) return@afterChange

        isVisible = visible
        revalidate()
        window.revalidate()
        window.setSize(window.width, window.preferredSize.height)
      }

      horizontalScrollBarPolicy = if (noCommandLineInfo) ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
                                  else ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
      verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
    }
    dialogPanel.add(scrollPane, decryptString(1816575142, -1816577319, -1816588275))
    // Sets a 450-pixel minimum width; the height of -1 places no real limit on height.
    dialogPanel.minimumSize = Dimension(450, -1)
    return dialogPanel to panel
  }

  /**
   * An empty field passes when an auto-detected path is set and exists on disk. Otherwise the
   * typed path must parse and exist. For example, an empty field whose auto-detected file is
   * missing fails, and so does a path that throws InvalidPathException.
   */
  private fun validateKeyPathInput(
    keyPath: String,
    autoDetectedKeyPath: String?,
  ): ValidationInfo? {
    val publicKeyPathIsEmpty = keyPath.isEmpty()
    if (publicKeyPathIsEmpty && autoDetectedKeyPath != null) {
      val autoDetectedKeyPath = Path.of(autoDetectedKeyPath)
      if (Files.exists(autoDetectedKeyPath)) {
        return null
      }
    }

    val keyFile: Path? = try { Path.of(keyPath) } catch (_: InvalidPathException) { null }
    if (publicKeyPathIsEmpty || keyFile == null || !Files.exists(keyFile)) {
      return ValidationInfo(PlatformFrontendSplitBundle.message(decryptString(-1834268291, 1834264638, 1834280405)))
    }
    return null
  }

  /**
   * Returns one of two messages depending on the flag, so the link names the action the next click
   * performs.
   */
  private fun getLinkText(): String =
    if (commandLineVisible.get()) PlatformFrontendSplitBundle.message(decryptString(-602007421, 602013034, 601994302))
    else PlatformFrontendSplitBundle.message(decryptString(-602007422, -601985387, 601994302))

  /**
   * Holds a 35-slot table of raw strings and a parallel cache of looked-up results, indexed the
   * same way.
   */
  companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings = arrayOfNulls<String>(35)

    init {
      val strings = arrayOfNulls<String>(35)
      // The second call starts at the count returned by the first, so both batches fill one array
      // without overlap.
      val count = unpackStrings("", 14, 56, strings, 0)
      unpackStrings("", 11, 42, strings, count)
      encryptedStrings = strings
    }

    // Splits a blob of length-prefixed chunks into the table, unmasking each chunk with the given seed.
    private fun unpackStrings(blob: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = blob.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          // Each char is XORed with the seed combined with a mask that repeats every 7 positions.
          chars[j] = (chars[j].code xor (seed xor chunkMask(j % 7))).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        // The char just after a chunk gives the next chunk's length; that char is skipped and is
        // not part of any string.
        if (position >= blob.length) return count
        length = blob[position].code
        position++
      }
    }

    // Cycles through seven values by position modulo 7; position 6 takes the else branch.
    private fun chunkMask(position: Int): Int = when (position) {
      0 -> 33
      1 -> 8
      2 -> 23
      3 -> 24
      4 -> 28
      5 -> 31
      else -> 93
    }

    // Looks up a table entry and decodes it once; later calls return the cached value.
    private fun decryptString(selector: Int, keyBits: Int, seed: Int): String {
      // Only the low 16 bits are kept, and the result must fall inside the 35-slot table.
      val index = (selector xor seed xor 0xffffaca3.toInt()) and 0xffff
      // Later calls with the same index return the cached string without recomputing it.
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the stored first char selects the offset subtracted from both key bytes.
      val offset = keyOffset(chars[0].code and 0xff)
      val key = keyBits xor seed
      // Each key byte is wrapped into 0..255, so a low byte of 10 with an offset of 30 gives -20,
      // then 236.
      var evenKey = (key and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((key and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate keys. After each char, its key is rotated right by 3
      // within 8 bits and XORed with the decoded char. For example, 0x81 rotates to 0x30, so every
      // output depends on the earlier chars of the same parity.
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
      // Interning and caching mean repeated lookups return the same String instance.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }

    // Maps the byte selected from the first char to an offset; inputs 0 to 254 are listed, and any
    // other value gives 120.
    private fun keyOffset(value: Int): Int = when (value) {
      0 -> 27; 1 -> 207; 2 -> 90; 3 -> 234; 4 -> 194; 5 -> 4; 6 -> 47; 7 -> 22
      8 -> 144; 9 -> 143; 10 -> 71; 11 -> 180; 12 -> 68; 13 -> 181; 14 -> 20; 15 -> 87
      16 -> 241; 17 -> 157; 18 -> 151; 19 -> 31; 20 -> 51; 21 -> 131; 22 -> 224; 23 -> 186
      24 -> 250; 25 -> 30; 26 -> 107; 27 -> 39; 28 -> 155; 29 -> 59; 30 -> 34; 31 -> 236
      32 -> 5; 33 -> 119; 34 -> 174; 35 -> 215; 36 -> 232; 37 -> 137; 38 -> 62; 39 -> 246
      40 -> 146; 41 -> 198; 42 -> 252; 43 -> 52; 44 -> 170; 45 -> 65; 46 -> 19; 47 -> 150
      48 -> 195; 49 -> 25; 50 -> 140; 51 -> 132; 52 -> 88; 53 -> 192; 54 -> 94; 55 -> 67
      56 -> 254; 57 -> 24; 58 -> 21; 59 -> 83; 60 -> 233; 61 -> 216; 62 -> 66; 63 -> 13
      64 -> 45; 65 -> 93; 66 -> 210; 67 -> 204; 68 -> 183; 69 -> 161; 70 -> 37; 71 -> 14
      72 -> 79; 73 -> 239; 74 -> 69; 75 -> 225; 76 -> 172; 77 -> 23; 78 -> 84; 79 -> 127
      80 -> 102; 81 -> 73; 82 -> 245; 83 -> 196; 84 -> 125; 85 -> 197; 86 -> 78; 87 -> 240
      88 -> 54; 89 -> 123; 90 -> 129; 91 -> 231; 92 -> 173; 93 -> 221; 94 -> 135; 95 -> 106
      96 -> 49; 97 -> 168; 98 -> 145; 99 -> 126; 100 -> 169; 101 -> 237; 102 -> 188; 103 -> 96
      104 -> 171; 105 -> 141; 106 -> 182; 107 -> 229; 108 -> 128; 109 -> 70; 110 -> 74; 111 -> 61
      112 -> 8; 113 -> 199; 114 -> 111; 115 -> 92; 116 -> 43; 117 -> 133; 118 -> 177; 119 -> 110
      120 -> 166; 121 -> 205; 122 -> 213; 123 -> 193; 124 -> 209; 125 -> 139; 126 -> 212; 127 -> 46
      128 -> 48; 129 -> 255; 130 -> 175; 131 -> 100; 132 -> 44; 133 -> 159; 134 -> 228; 135 -> 2
      136 -> 97; 137 -> 116; 138 -> 85; 139 -> 38; 140 -> 136; 141 -> 57; 142 -> 142; 143 -> 86
      144 -> 138; 145 -> 162; 146 -> 178; 147 -> 227; 148 -> 28; 149 -> 95; 150 -> 214; 151 -> 156
      152 -> 91; 153 -> 122; 154 -> 244; 155 -> 115; 156 -> 50; 157 -> 10; 158 -> 72; 159 -> 230
      160 -> 17; 161 -> 103; 162 -> 26; 163 -> 179; 164 -> 75; 165 -> 12; 166 -> 152; 167 -> 249
      168 -> 82; 169 -> 235; 170 -> 99; 171 -> 42; 172 -> 164; 173 -> 114; 174 -> 158; 175 -> 7
      176 -> 121; 177 -> 98; 178 -> 248; 179 -> 243; 180 -> 185; 181 -> 101; 182 -> 105; 183 -> 63
      184 -> 53; 185 -> 211; 186 -> 176; 187 -> 134; 188 -> 187; 189 -> 64; 190 -> 76; 191 -> 60
      192 -> 247; 193 -> 149; 194 -> 58; 195 -> 201; 196 -> 40; 197 -> 220; 198 -> 154; 199 -> 206
      200 -> 160; 201 -> 222; 202 -> 153; 203 -> 112; 204 -> 217; 205 -> 124; 206 -> 238; 207 -> 203
      208 -> 0; 209 -> 33; 210 -> 56; 211 -> 108; 212 -> 104; 213 -> 165; 214 -> 226; 215 -> 163
      216 -> 77; 217 -> 15; 218 -> 36; 219 -> 190; 220 -> 223; 221 -> 147; 222 -> 148; 223 -> 11
      224 -> 167; 225 -> 218; 226 -> 80; 227 -> 253; 228 -> 32; 229 -> 219; 230 -> 55; 231 -> 189
      232 -> 130; 233 -> 41; 234 -> 200; 235 -> 184; 236 -> 1; 237 -> 117; 238 -> 251; 239 -> 191
      240 -> 18; 241 -> 29; 242 -> 3; 243 -> 16; 244 -> 202; 245 -> 109; 246 -> 208; 247 -> 242
      248 -> 35; 249 -> 113; 250 -> 118; 251 -> 81; 252 -> 89; 253 -> 6; 254 -> 9
      else -> 120
    }
  }
}
