/*
 * Measures glyph advances for the UI, editor and monospaced fonts and publishes them to a remote
 * control session, keyed by font type, style, size, monitor scale and text hints. A full report is
 * rebuilt by getTextRenderingProperties whenever the monitor scale list, look and feel, editor
 * color scheme or one of two registry values changes. When drawing reports mis-sized text,
 * onMisSizedTextRendering queues the key from the Graphics2D state, and a batch posted to the
 * event queue measures and fires only keys not yet sent. Both paths share sentMetricsKeys, and
 * fixed strings come from a cached table in the companion.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform
import javax.swing.SwingUtilities
import javax.swing.UIManager
import kotlin.math.roundToInt
import sun.java2d.SunGraphicsEnvironment

/**
 * File-level logger that gets info lines about captured metrics and debug lines about skipped
 * keys.
 */
private val logger: Logger = logger<ThinClientFontMetricsReporter>()

/**
 * Its two overrides are the only entry points; on-demand metrics are sent only for keys absent
 * from sentMetricsKeys, which each full report in updateFontMetrics replaces.
 */
class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {
  // Every measurement goes through this accessor, which gives a metrics object for a font and
  // render context and the width of one code point in it.
  private val fontMetricsAccessor = JBR.getFontMetricsAccessor()

  // Its screen devices supply the scales; the sun.java2d type is what the file-level suppression
  // at the top concerns.
  private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment

  // Distinct, sorted horizontal scale factors of all screens, for example [1.0, 2.0] for one
  // normal and one HiDPI display; a full report measures every font once per entry.
  private val monitorScales = Property(emptyList<Double>())

  private fun updateMonitorScales() {
    // Only scaleX of each device's default transform is used, so a uniform scale is assumed when
    // transforms are built from it later.
    val scales = graphicsEnvironment.screenDevices.map { device ->
      val transform = device.defaultConfiguration.defaultTransform
      return@map transform.scaleX
    }
    // Two screens at 1.5 collapse to [1.5], and sorting keeps the list order independent of device
    // order.
    monitorScales.value = scales.distinct().sorted()
  }

  // All subscriptions are bound to the lifetime or a disposable nested in it, so they end together
  // when the session lifetime ends.
  override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
    // Truncated to Int and passed as the key to every decryptString call in this method.
    val stringKey = 57809327559039L.toInt()
    val disposable = lifetime.createNestedDisposable()

    // invokeLaterIfNeeded runs the update at once when already on the EDT and queues it otherwise.
    lifetime.addDisplayChangeListener { UIUtil.invokeLaterIfNeeded { updateMonitorScales() } }
    // Filled once before advising, so the first report uses the real screen scales rather than the
    // empty initial list.
    updateMonitorScales()

    // Any new scale list triggers a full report for the session.
    monitorScales.advise(lifetime) {
      updateFontMetrics(session)
    }

    // Look-and-feel and editor color scheme changes can both change the fonts that are measured,
    // so each rebuilds the full report.
    ApplicationManager.getApplication().messageBus.connect(disposable).apply {
      subscribe(LafManagerListener.TOPIC, LafManagerListener {
        updateFontMetrics(session)
      })
      subscribe(EditorColorsManager.TOPIC, EditorColorsListener {
        updateFontMetrics(session)
      })
    }

    // The registry key name is resolved from the string table; on change the rebuild is moved to
    // the EDT through invokeOnEdt.
    Registry.get(decryptString(-932219056, 932242980, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        AppUIUtil.invokeOnEdt { updateFontMetrics(session) }
      }
    }, disposable)

    // Second registry value, handled exactly like the first.
    Registry.get(decryptString(-932219055, -932225509, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        AppUIUtil.invokeOnEdt { updateFontMetrics(session) }
      }
    }, disposable)
  }

  // Builds one FontMetrics entry: the key is made from the same inputs that drove the measurement,
  // so monitorScale comes from the transform, e.g. getScaleInstance(2.0, 2.0) gives 2.0f.
  private fun captureMetrics(
    fontType: FontType,
    font: Font,
    fontStyle: Int,
    fontSize: Float,
    transform: AffineTransform,
    antialiasingHint: Any,
    fractionalMetricsHint: Any
  ): com.jetbrains.codeWithMe.model.FontMetrics {
    val fontRenderContext = FontRenderContext(transform,
                                              antialiasingHint,
                                              fractionalMetricsHint)
    val metrics = fontMetricsAccessor.getMetrics(font, fontRenderContext)
    // 128 entries, where index i holds the advance of code point i, covering ASCII only.
    val advances = (0..127).map { fontMetricsAccessor.codePointWidth(metrics, it) }.toFloatArray()

    // One CJK ideograph (U+4E00) and one Hangul syllable (U+AC00); editor fonts are measured with their fallback font
    val font = if (fontType == FontType.Editor) UIUtil.getFontWithFallback(font) else font
    // Uses the same render context as the ASCII widths; for non-editor types the font is the
    // original one, measured a second time.
    val fallbackMetrics = fontMetricsAccessor.getMetrics(font, fontRenderContext)
    val cjkWidth = fontMetricsAccessor.codePointWidth(fallbackMetrics, 0x4E00)
    val cjkKoreanWidth = fontMetricsAccessor.codePointWidth(fallbackMetrics, 0xAC00)

    // These key fields match what onMisSizedTextRendering builds from a Graphics2D, so both paths
    // produce equal keys for the same font type, style, size, scale and hints.
    return com.jetbrains.codeWithMe.model.FontMetrics(
      key = FontMetricsKey(
        fontType,
        fontStyle,
        fontSize,
        monitorScale = transform.scaleX.toFloat(),
        antiAliasing = antialiasingHint.textAntiAliasingHintToLx(),
        fractionalMetrics = fractionalMetricsHint.fractionalMetricsEnabled()
      ),
      CharacterAdvances(
        horizontalAdvances = advances,
        cjkAdvance = cjkWidth,
        koreanAdvance = cjkKoreanWidth
      ),
    )
  }

  // Rounds 1.1 times the base size: base 13 gives 14.3, which rounds to 14; base 12 gives 13.2,
  // which rounds to 13.
  private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float = (baseUiFontSize * 1.1f).roundToInt().toFloat()

  // Sizes and styles derived from the base UI font
  private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> = listOf(
    Pair(aiPanelDefaultFontSize(baseUiFontSize), Font.PLAIN),
    Pair(baseUiFontSize, Font.BOLD),
    Pair(baseUiFontSize, Font.PLAIN),
    Pair(baseUiFontSize - 1, Font.PLAIN),
    Pair(baseUiFontSize - 2, Font.PLAIN),
    Pair(baseUiFontSize - 4, Font.PLAIN),
  )

  // Reads the current UI and editor hints, logs them, then measures up to three font groups for
  // every monitor scale. Each group is measured only when the font name or family equals a fixed
  // string from the table; otherwise that group contributes an empty list.
  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    // Key for every string lookup in this method.
    val stringKey = 30044524513750L.toInt()
    // The boolean picks the editor scope: false for the UI hint, true for the editor hint below.
    val uiAAHint = AntialiasingType.getKeyForCurrentScope(false)
    val uiFMHint = AppUIUtil.adjustedFractionalMetricsValue
    val editorAAHint = AntialiasingType.getKeyForCurrentScope(true)
    val editorFMHint = UISettings.editorFractionalMetricsHint

    // Read once and shadows the field, so the log line and the local helper see the same list even
    // if the property changes during the rebuild.
    val monitorScales = monitorScales.value

    val uiAntiAliasing = uiAAHint.textAntiAliasingHintToLx()
    val uiFractionalMetrics = uiFMHint.fractionalMetricsEnabled()
    val editorAntiAliasing = editorAAHint.textAntiAliasingHintToLx()
    val editorFractionalMetrics = editorFMHint.fractionalMetricsEnabled()

    // Logs both hint pairs and the scale list before any measuring starts.
    logger.info(decryptString(1228304358, 1228303130, stringKey) + uiAntiAliasing +
                decryptString(1228304353, -1228285687, stringKey) + uiFractionalMetrics +
                decryptString(1228304352, 1228304503, stringKey) + editorAntiAliasing +
                decryptString(1228304355, -1228307452, stringKey) + editorFractionalMetrics +
                decryptString(1228304354, -1228287811, stringKey) + monitorScales)

    // Captures monitorScales, the hint values and the hint values of the other font kind; returns
    // the entries for every scale in order.
    fun captureMetricsForScales(
      fontType: FontType,
      font: Font,
      fontStyle: Int,
      fontSize: Float
    ): List<com.jetbrains.codeWithMe.model.FontMetrics> {
      // Collects one to three entries per scale, depending on how the UI and editor hints differ.
      val result = mutableListOf<com.jetbrains.codeWithMe.model.FontMetrics>()
      for (monitorScale in monitorScales) {
        // A uniform scale transform per monitor, the same form sendMetricsIfNotYet rebuilds from a
        // stored key.
        val transform = AffineTransform.getScaleInstance(monitorScale, monitorScale)
        // Editor fonts take the editor hints; UI and monospaced fonts take the UI hints.
        val aaHint = if (fontType == FontType.Editor) editorAAHint else uiAAHint
        val fmHint = if (fontType == FontType.Editor) editorFMHint else uiFMHint
        result.add(captureMetrics(fontType, font, fontStyle, fontSize, transform, aaHint, fmHint))
        // Adds a second variant. A UI font with differing fractional metrics hints gets uiAA with
        // editorFM. An editor font whose AA or FM hint differs gets uiAA with uiFM. A monospaced
        // font never matches, so it stays at one entry per scale, and a UI font that differs only
        // in AA also stays at one.
        if ((fontType != FontType.Monospaced && editorFMHint != uiFMHint) || (fontType == FontType.Editor && editorAAHint != uiAAHint)) {
          // variant with the UI antialiasing hint and the other font kind's fractional metrics hint
          result.add(captureMetrics(fontType, font, fontStyle, fontSize, transform, uiAAHint,
                                    if (fontType == FontType.Editor) uiFMHint else editorFMHint))
        }
        // Only when both editor hints differ from the UI ones does an editor font get a third
        // entry, making three per scale: editorAA with editorFM, uiAA with uiFM, and uiAA with
        // editorFM.
        if (fontType == FontType.Editor && editorAAHint != uiAAHint && editorFMHint != uiFMHint) {
          // editor font with the UI antialiasing hint and the editor fractional metrics hint
          result.add(captureMetrics(fontType, font, fontStyle, fontSize, transform, uiAAHint, editorFMHint))
        }
      }
      return result
    }

    // Default UI font
    val uiFont = UIManager.getFont(decryptString(1228304365, 1228299986, stringKey))
    // Six variants, each across all scales; with base 13 the sizes are 14, 13 bold, 13, 12, 11 and
    // 9.
    val uiFontMetrics = if (uiFont.name == decryptString(1228304364, -1228297477, stringKey)) {
      val uiFontMetrics = typicallyUsedFontVariants(uiFont.size2D).flatMap {
        (fontSize, style) ->
        val font = uiFont.deriveFont(style, fontSize)
        captureMetricsForScales(FontType.UI, font, style, fontSize)
      }

      // Logs the distinct sizes actually captured, taken from the entry keys.
      logger.info(decryptString(1228304367, 1228287997, stringKey) + uiFont.name +
                  decryptString(1228304366, 1228304076, stringKey) + uiFontMetrics.map { it.key.fontSize }.distinct())

      uiFontMetrics
    }
    else {
      // When the name does not match, nothing is measured for UI fonts, and only this line is
      // logged.
      logger.info(decryptString(1228304361, 1228290599, stringKey))
      emptyList()
    }

    // Sizes and sub-families come from the global scheme's font preferences, the same source
    // sendMetricsIfNotYet uses.
    val fontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
    val editorFontFamily = fontPreferences.fontFamily
    val editorFontMetrics = if (editorFontFamily == decryptString(1228304362, -1228297030, stringKey)) {
      // Because this is a set, equal sizes merge: with editor 13 and UI 13 it holds {13, 14},
      // giving two sizes.
      val editorFontSizes = setOf(fontPreferences.getSize2D(editorFontFamily), uiFont.size2D, aiPanelDefaultFontSize(uiFont.size2D))

      val regularFontSubFamily = fontPreferences.regularSubFamily
      val boldFontSubFamily = fontPreferences.boldSubFamily
      // Every size is measured in four styles, 0 to 3, which are the AWT plain, bold, italic and
      // bold italic values.
      val editorFontMetrics = editorFontSizes.flatMap {
        fontSize ->
        (0..3).flatMap {
          fontStyle ->
          val font = FontFamilyService.getFont(editorFontFamily, regularFontSubFamily, boldFontSubFamily, fontStyle, fontSize)
          captureMetricsForScales(FontType.Editor, font, fontStyle, fontSize)
        }
      }
      // Logs the family and the size set used.
      logger.info(decryptString(1228304372, -1228304563, stringKey) + editorFontFamily +
                  decryptString(1228304375, -1228288187, stringKey) + editorFontSizes)
      editorFontMetrics
    }
    else {
      // A family other than the fixed one yields no editor metrics.
      logger.info(decryptString(1228304374, -1228277571, stringKey))
      emptyList()
    }

    // Default monospaced font
    val monospacedFont = UIManager.getFont(decryptString(1228304369, 1228308253, stringKey))
    // Only this one size is measured for the monospaced font.
    val monospacedFontSize = monospacedFont.size2D
    // Measured in style 0 only, and always with the UI hints, since captureMetricsForScales gives
    // this type no extra variants.
    val monospacedFontMetrics = if (monospacedFont.name == decryptString(1228304368, 1228300356, stringKey)) {
      // This local shadows the helper's name but holds its returned list.
      val captureMetricsForScales = captureMetricsForScales(FontType.Monospaced, monospacedFont, 0, monospacedFontSize)
      logger.info(decryptString(1228304371, 1228295318, stringKey) + monospacedFontSize)
      captureMetricsForScales
    }
    else {
      // A non-matching name yields no monospaced metrics.
      logger.info(decryptString(1228304370, -1228280909, stringKey))
      emptyList()
    }

    // The entries are joined in the order UI, editor, monospaced, and sent together with the four
    // hint values.
    return RemoteTextRenderingProperties(
      uiAntiAliasing,
      uiFractionalMetrics,
      editorAntiAliasing,
      editorFractionalMetrics,
      uiFontMetrics + editorFontMetrics + monospacedFontMetrics
    )
  }

  // Does nothing unless the registry flag, default false, is on; when it is off, nothing is sent
  // and sentMetricsKeys keeps its old contents.
  private fun updateFontMetrics(session: RemoteControlSession) {
    // Key for the string lookup in this method.
    val stringKey = 13138327305156L.toInt()
    if (!Registry.`is`(decryptString(22322653, -22339721, stringKey), false)) {
      return
    }
    val textRenderingProperties = getTextRenderingProperties()
    // Replaces the session's whole rendering-properties value with the new report.
    session.textRenderingProperties.set(textRenderingProperties)
      // prevent sending more FontMetrics for these FontMetricsKeys
      sentMetricsKeys.clear()
      // After the clear, the set holds exactly this report's keys. Keys sent earlier only on
      // demand are forgotten and can be sent again.
      textRenderingProperties.fontMetrics.forEach {
        sentMetricsKeys.add(it.key)
      }
  }

  // Keys whose metrics the session already has, from the last full report or from on-demand
  // batches.
  private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()
  // Keys queued since the last posted batch; it is non-empty only while a batch is pending.
  private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

  // Gated by its own registry flag. The font family maps to a type through three fixed strings,
  // and any other family is ignored.
  override fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
    // Key for the string lookups in this method.
    val stringKey = 102293439821322L.toInt()
    if (!Registry.`is`(decryptString(203739174, 203749236, stringKey), false)) {
      return
    }
    val font = g.font
    val fontFamily = font.family
    val fontType = when (fontFamily) {
      decryptString(203739161, -203734069, stringKey) -> FontType.UI
      decryptString(203739160, -203737699, stringKey) -> FontType.Monospaced
      decryptString(203739163, 203738537, stringKey) -> FontType.Editor
      else -> return
    }
    val style = font.style
    val fontSize = font.size2D
    // Uses the device's default transform rather than the Graphics2D's current transform, matching
    // how full reports take scales from screens.
    val transform = g.deviceConfiguration.defaultTransform
    val monitorScale = transform.scaleX.toFloat()
    // Both hints are read from the Graphics2D and converted to the model's form, as captureMetrics
    // does for its key.
    val antiAliasing = g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING).textAntiAliasingHintToLx()
    val fractionalMetricsEnabled = g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS).fractionalMetricsEnabled()

    val key = FontMetricsKey(fontType, style, fontSize, monitorScale, antiAliasing, fractionalMetricsEnabled)
    // Must be read before the add, because it decides whether this call posts the batch.
    val isFirstElement = scheduledMetricsKeys.isEmpty()
    // A key that is already queued is dropped here.
    val added = scheduledMetricsKeys.add(key)
    if (!added) {
      return
    }
    // only the first scheduled key posts the batch; later keys are sent with it
    if (isFirstElement) {
      // Keys A and B reported before the event runs share one batch; after the clear, a later key
      // C posts a new batch.
      SwingUtilities.invokeLater {
        sendMetricsIfNotYet(session, scheduledMetricsKeys)
        // Clearing after sending lets the next reported key start a new batch.
        scheduledMetricsKeys.clear()
      }
    }
  }

  // Measures and fires metrics only for keys not already in sentMetricsKeys, rebuilding each font
  // from its key.
  private fun sendMetricsIfNotYet(
    session: RemoteControlSession,
    keys: Collection<FontMetricsKey>
  ) {
    // Key for the string lookups in this method.
    val stringKey = 67912349107951L.toInt()
    // Despite its name, this collects the newly measured metrics to fire in one event.
    val alreadySent = mutableListOf<FontMetrics>()
    for (key in keys) {
        // The key is marked as sent before measuring, so a repeat within the same batch is
        // skipped.
        val newKeySent = sentMetricsKeys.add(key)
        if (newKeySent) {
          // create AWT font from FontMetricsKey
          val font = when(key.fontType) {
            // Rebuilt from the current default UI font, with style and size taken from the key.
            FontType.UI -> {
              val uiFont = UIManager.getFont(decryptString(326213881, -326235499, stringKey))
              uiFont.deriveFont(key.style, key.fontSize)
            }
            FontType.Monospaced -> {
              val monospacedFont = UIManager.getFont(decryptString(326213882, 326230611, stringKey))
              monospacedFont.deriveFont(key.style, key.fontSize)
            }
            // The family comes from the table, while the sub-families come from the current
            // preferences.
            FontType.Editor -> {
              val fontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
              FontFamilyService.getFont(decryptString(326213886, 326221132, stringKey), fontPreferences.regularSubFamily, fontPreferences.boldSubFamily, key.style, key.fontSize)
            }
          }
          // Rebuilds the uniform scale transform from the stored scale, e.g. 1.5f gives
          // getScaleInstance(1.5, 1.5).
          val transform = key.monitorScale.toDouble().let { AffineTransform.getScaleInstance(it, it) }
          // The key's hint values are turned back into AWT hints, so the new entry's key equals
          // the requested key.
          val fontMetricsAwt = captureMetrics(key.fontType, font, key.style, key.fontSize, transform, key.antiAliasing.toAwtHint(), key.fractionalMetrics.fractionalMetricsAwtHint())
          logger.info(decryptString(326213883, -326226409, stringKey) + key)
          alreadySent.add(fontMetricsAwt)
        }
        else
          {
            // The check avoids building the message when debug logging is off.
            if (logger.isDebugEnabled) {
              logger.debug(decryptString(326213876, 326208510, stringKey) + key + decryptString(326213877, -326209405, stringKey), null)
            }
          }
    }
    // nothing to send
    if (alreadySent.isEmpty()) {
      // No event is fired when every key had already been sent.
      return
    }
    // One event carries all newly measured entries.
    session.additionalFontMetrics.fire(alreadySent)
  }

  private companion object {
    /**
     * The stored string's first char, masked to 0..255, picks an entry, which decryptString
     * subtracts from both starting keys.
     */
    private val offsetTable = intArrayOf(
      241, 3, 78, 8, 43, 142, 170, 19, 219, 106,
      230, 223, 243, 68, 148, 105, 122, 174, 104, 110,
      38, 11, 129, 131, 157, 147, 189, 79, 89, 56,
      206, 248, 140, 119, 176, 28, 57, 221, 36, 208,
      108, 194, 118, 85, 175, 55, 101, 173, 115, 22,
      114, 154, 156, 213, 253, 141, 144, 82, 190, 26,
      45, 30, 146, 4, 69, 251, 226, 163, 25, 52,
      63, 73, 9, 239, 17, 100, 185, 152, 120, 209,
      86, 24, 33, 164, 123, 184, 198, 179, 127, 50,
      12, 116, 139, 39, 196, 42, 186, 40, 193, 88,
      220, 232, 158, 216, 217, 113, 227, 72, 161, 136,
      81, 20, 16, 151, 87, 133, 74, 70, 90, 51,
      169, 66, 102, 54, 205, 91, 80, 92, 236, 237,
      246, 231, 201, 254, 31, 60, 6, 135, 222, 172,
      41, 27, 191, 240, 7, 203, 49, 143, 76, 153,
      128, 47, 61, 107, 83, 44, 171, 13, 125, 23,
      150, 183, 64, 0, 235, 2, 229, 167, 177, 132,
      98, 202, 65, 95, 204, 121, 59, 1, 48, 94,
      32, 75, 46, 250, 210, 145, 160, 134, 93, 199,
      71, 178, 18, 5, 21, 238, 126, 255, 233, 165,
      234, 192, 182, 117, 10, 168, 247, 53, 187, 111,
      77, 159, 197, 228, 137, 35, 162, 218, 212, 138,
      166, 224, 37, 149, 29, 215, 34, 181, 214, 124,
      225, 84, 14, 188, 242, 96, 249, 62, 252, 103,
      245, 58, 211, 130, 244, 200, 195, 99, 67, 180,
      112, 207, 109, 97, 15, 155
    )

    /**
     * Filled by decodeStrings in init and indexed by decryptString.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Per-slot cache, the same size as the table, null until the first lookup of a slot.
     */
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(45)
      val count = decodeStrings("", 'F'.code, 20, strings, 0)
      // Starts at the count returned by the first call, so the second block fills the slots right
      // after the first.
      decodeStrings("", 2, 15, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(45)
    }

    // Each block is a sequence of length-prefixed entries; the first entry's length is passed in
    private fun decodeStrings(data: String, firstLength: Int, blockKey: Int, target: Array<String?>, start: Int): Int {
      // Index of the next free slot in target.
      var count = start
      // Starting at -1 makes the first entry begin at 0; each later entry sits just after its
      // length char, which the increment skips.
      var position = -1
      var length = firstLength
      while (true) {
        position++
        val chars = data.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          // The mask cycles through seven values by index; index 8 gives mask 62, and with
          // blockKey 20 the char is XORed with 42.
          val mask = when (index % 7) {
            0 -> 12
            1 -> 62
            2 -> 59
            3 -> 120
            4 -> 63
            5 -> 14
            else -> 34
          }
          chars[index] = (chars[index].code xor (blockKey xor mask)).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        // Stops at the end of the data and returns the next free slot for a following block.
        if (position >= data.length) {
          return count
        }
        // The char code at this position is the length of the next entry.
        length = data[position].code
      }
    }

    // Decodes a string table entry on first use and caches it
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of id xor key xor 0x6633 form the slot index.
      val index = (id xor key xor 0x6633) and 0xffff
      // A slot that was already resolved returns its cached string.
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val offset = offsetTable[chars[0].code and 0xff]
      // The low byte of seed xor key seeds even positions and the second byte seeds odd positions;
      // each minus the offset wraps into 0..255, so 10 minus 30 becomes 236.
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      // Each running key is rotated right by 3 within 8 bits and XORed with the char just
      // produced, so each output depends on the earlier outputs of the same parity. For example,
      // key 1 rotates to 32, and after an 'A' (65) it becomes 97.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned and cached, so later lookups of the same slot return this instance.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
