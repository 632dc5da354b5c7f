/*
 * Builds translucent overlay areas over a Swing hierarchy, separating components marked as
 * be-controls from lux panels, and paints them onto a graphics context. A caller passes each
 * component with its ancestor chain to handleComponent, which adds or carves rectangles in two
 * shared Area fields and records lux panels nested inside be-controls in an outline path. Tree,
 * table and list cells are probed separately through their renderers, because those cells are not
 * real child components. paint must be called last: it fills the lux area, fills the be area over
 * it and then strokes the outline. Registry keys and a client property name come from an encoded
 * string table in the companion.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

/**
 * Every rectangle is converted into drawComponent coordinates before it is added, so the three
 * shapes can be drawn straight onto g.
 */
private class AreaPainter(val drawComponent: Component, val g: Graphics2D) {
  /**
   * Union of be-control rectangles, minus any lux panels nested directly inside them.
   */
  private val beControlShape = Area()
  /**
   * Union of lux panel rectangles, minus nested be-controls and minus plain components whose
   * nearest marked ancestor is a lux panel.
   */
  private val luxControlShape = Area()
  /**
   * Outlines of lux panels that sit inside be-controls; paint strokes them opaque around the holes
   * cut from beControlShape.
   */
  private val beControlLine = GeneralPath()

  fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
    // Skips the first element of parents and takes the first remaining element that is marked;
    // this is null when there is none, and both extension properties read null as false.
    val parent = parents.skip(1).find { it.isLuxControl || it.isBeControl }
    val isBeControl = component.isBeControl
    val isLuxControl = component.isLuxControl
    val isParentBeControl = parent.isBeControl
    val isParentLuxControl = parent.isLuxControl

    // we're not making areas for nested be-controls or lux-controls
    if (isBeControl && isParentBeControl) {
      return
    }
    if (isLuxControl && isParentLuxControl) {
      return
    }

    if (isBeControl) {
      val bounds = visibleBounds(component, drawComponent)
      beControlShape.add(Area(bounds))

      // Area.subtract only removes what has already been added, so carving this hole relies on the
      // lux parent having been handled before its children.
      if (isParentLuxControl) {
        luxControlShape.subtract(Area(bounds))
      }
    }
    else if (isLuxControl) {
      val bounds = visibleBounds(component, drawComponent)
      luxControlShape.add(Area(bounds))

      // A lux panel inside a be-control gets its own fill, is cut out of the be area and is
      // outlined.
      if (isParentBeControl) {
        beControlLine.append(bounds, false)
        beControlShape.subtract(Area(bounds))
      }
    }
    else if (isParentLuxControl) {
      val bounds = visibleBounds(component, drawComponent)
      luxControlShape.subtract(Area(bounds))
      beControlShape.subtract(Area(bounds))
    }
    else if (!isParentBeControl) {
      handleRenderersIfNeeded(component)
    }
  }

  /**
   * Without the precise registry flag, only the first tree row, the first table row (all of its
   * columns) or the first list item is rendered, because the non-precise branch of handleRenderer
   * covers the whole visible component anyway.
   */
  fun handleRenderersIfNeeded(component: JComponent) {
    val key = 31191630235273L.toInt()
    val preciseHighlighting = Registry.get(decryptString(1577724188, -1577724420, key)).asBoolean()
    when (component) {
      is JTree -> {
        for (row in 0 until component.rowCount) {
          val data = component.getPathForRow(row).lastPathComponent
          // The renderer is asked for an unselected, collapsed, unfocused leaf, and its bounds are
          // then set to the real cell so that layout and coordinate conversion see the cell's
          // actual size.
          val renderer = component.cellRenderer.getTreeCellRendererComponent(component, data, false, false, true, row, false)
          renderer.bounds = component.getRowBounds(row)
          handleRenderer(component, renderer, data, preciseHighlighting)
          if (!preciseHighlighting) {
            break
          }
        }
      }
      is JTable -> {
        for (row in 0 until component.rowCount) {
          for (column in 0 until component.columnCount) {
            val data = component.getValueAt(row, column)
            val renderer = component.getCellRenderer(row, column).getTableCellRendererComponent(component, data, false, false, row, column)
            renderer.bounds = component.getCellRect(row, column, false)
            handleRenderer(component, renderer, data, preciseHighlighting)
          }
          if (!preciseHighlighting) {
            break
          }
        }
      }
      is JList<*> -> {
        for (index in 0 until component.model.size) {
          val data = component.model.getElementAt(index)
          val renderer = (component.cellRenderer as ListCellRenderer<Any?>).getListCellRendererComponent(component, data, index, false, false)
          renderer.bounds = component.getCellBounds(index, index)
          handleRenderer(component, renderer, data, preciseHighlighting)
          if (!preciseHighlighting) {
            break
          }
        }
      }
    }
  }

  /**
   * In precise mode, each visible marked component inside the renderer becomes its own rectangle.
   * Otherwise the first marked component, or BeControl data, decides which area receives the host
   * component's whole visible rectangle.
   */
  fun handleRenderer(component: JComponent, rendererComponent: Component, nodeValue: Any?, preciseHighlighting: Boolean) {
    val possibleControls = UIUtil.uiTraverser(rendererComponent).preOrderDfsTraversal()
      .filter { it.isVisible }
      .filter { it.isLuxControl || it.isBeControl }

    if (preciseHighlighting && !isBeControlData(nodeValue)) {
      // Lay the renderer out and highlight every nested control separately
      UIUtil.layoutRecursively(rendererComponent)
      val rendererBounds = rendererComponent.bounds.intersection(component.visibleRect)
      // A cell scrolled fully out of the visible rectangle adds nothing.
      if (rendererBounds.isEmpty) return

      for (currentComponent in possibleControls) {
        val area = when {
          currentComponent.isBeControl -> beControlShape
          currentComponent.isLuxControl -> luxControlShape
          else -> continue
        }

        // The control is mapped into renderer coordinates and clipped to the renderer's size,
        // which drops any parts that overflow the cell.
        val controlBounds = SwingUtilities
          .convertRectangle(currentComponent, currentComponent.bounds, rendererComponent)
          .intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height))
        // skip if the component (or its part) isn't visible
        if (controlBounds.isEmpty) continue
        // shift into component coordinates, then convert to drawComponent coordinates
        controlBounds.x += rendererComponent.x
        controlBounds.y += rendererComponent.y
        val convertedBounds = SwingUtilities.convertRectangle(component, controlBounds, drawComponent)
        area.add(Area(convertedBounds))
      }
      return
    }

    val visibleBounds = visibleBounds(component, drawComponent)
    val firstControl = possibleControls.first()

    when {
      // A be-control or BeControl data wins over a lux panel when both could apply.
      firstControl.isBeControl || isBeControlData(nodeValue) -> {
        beControlShape.add(Area(visibleBounds))
      }
      firstControl.isLuxControl -> {
        luxControlShape.add(Area(visibleBounds))
      }
    }
  }

  private fun visibleBounds(component: JComponent, drawComponent: Component): Rectangle {
    return SwingUtilities.convertRectangle(component, component.visibleRect, drawComponent)
  }

  /**
   * Lux is filled before be-controls, so the be color is painted on top wherever the two shapes
   * overlap.
   */
  fun paint() {
    val key = 125278730093698L.toInt()
    val luxControlColor = getColor(
      Registry.get(decryptString(-1170937062, -1170949725, key)),
      Registry.get(decryptString(-1170937063, 1170944240, key))
    )
    val beControlColor = getColor(
      Registry.get(decryptString(-1170937064, -1170949258, key)),
      Registry.get(decryptString(-1170937057, 1170946813, key))
    )

    if (!luxControlShape.isEmpty) {
      g.color = luxControlColor
      g.fill(luxControlShape)
    }
    if (!beControlShape.isEmpty) {
      g.color = beControlColor
      g.fill(beControlShape)
    }
    // The outline reuses the be-control color with full opacity, whatever alpha the registry gives
    // for the fill.
    g.color = UIUtil.toAlpha(beControlColor, 255)
    g.draw(beControlLine)
  }

  private val Component?.isBeControl: Boolean
    get() {
      val key = 113164143638341L.toInt()
      // This reads as (JComponent with the client property set) or BeControlsAccessibleJPanel,
      // because && binds tighter than ||.
      return this is JComponent &&
             getClientProperty(decryptString(345331929, 345327787, key)) != null ||
             this is BeControlsAccessibleJPanel
    }

  private val Component?.isLuxControl: Boolean
    get() = this is LuxFrontendPanel

  private fun isBeControlData(data: Any?): Boolean {
    return data is BeControl
  }

  private fun getColor(color: RegistryValue, alpha: RegistryValue): Color {
    // The registry color falls back to magenta, and its alpha is replaced by the integer from the
    // second registry value.
    return UIUtil.toAlpha(color.asColor(JBColor.MAGENTA)!!, alpha.asInteger())
  }

  private companion object {
    /**
     * These keys are cycled by character index modulo 7 when the table is built in init.
     */
    private val CHAR_KEYS = intArrayOf(63, 69, 103, 40, 111, 14, 24)

    /**
     * Indexed by the low byte of an encoded string's first character to get the seed for that
     * string's two byte keys.
     */
    private val SEED_TABLE = intArrayOf(
      1, 179, 231, 24, 155, 78, 221, 134, 250, 76,
      207, 169, 148, 109, 105, 106, 85, 139, 89, 180,
      53, 201, 252, 75, 140, 67, 165, 236, 137, 26,
      123, 166, 173, 228, 110, 111, 160, 161, 55, 213,
      94, 246, 30, 3, 72, 92, 16, 185, 95, 152,
      32, 124, 15, 244, 23, 208, 249, 118, 49, 18,
      61, 138, 66, 101, 21, 0, 43, 112, 172, 131,
      115, 205, 77, 217, 251, 51, 222, 144, 192, 184,
      129, 42, 245, 74, 7, 238, 193, 235, 68, 35,
      200, 133, 65, 14, 36, 195, 120, 84, 128, 45,
      188, 255, 145, 19, 253, 130, 52, 83, 230, 229,
      158, 127, 198, 146, 232, 27, 254, 121, 168, 114,
      175, 46, 48, 41, 197, 100, 153, 219, 59, 54,
      183, 38, 88, 98, 216, 63, 136, 125, 47, 126,
      58, 33, 210, 242, 64, 141, 103, 79, 90, 182,
      39, 97, 116, 177, 190, 227, 206, 81, 71, 142,
      22, 178, 239, 181, 147, 189, 218, 149, 226, 204,
      243, 108, 240, 174, 135, 50, 186, 31, 248, 69,
      154, 96, 117, 17, 163, 224, 86, 156, 191, 171,
      91, 57, 122, 132, 196, 6, 143, 60, 12, 73,
      157, 87, 102, 214, 70, 13, 234, 159, 34, 62,
      202, 10, 164, 167, 209, 4, 29, 28, 150, 187,
      20, 113, 82, 162, 107, 237, 211, 44, 241, 223,
      9, 151, 11, 99, 247, 203, 80, 215, 220, 176,
      25, 212, 194, 37, 104, 40, 170, 8, 56, 225,
      199, 2, 5, 119, 93, 233
    )

    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    /**
     * Reads two packed sequences of chunks and XORs every character with the pass mask (76, then
     * 59) combined with CHAR_KEYS. The resulting strings fill encryptedStrings in order, and
     * decoding of each one is deferred to decryptString.
     */
    init {
      val strings = arrayOfNulls<String>(15)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 13
      var position = -1
      var secondChunk = false
      while (true) {
        val mask = if (secondChunk) 59 else 76
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var j = 0
        do {
          chars[j] = (chars[j].code xor (mask xor CHAR_KEYS[j % 7])).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          // the next chunk length is stored right before the chunk
          chunkLength = data[position].code
          continue
        }
        // After the second sequence the table is complete; the first pass ends by resetting state
        // for the second, with a starting chunk length of 17.
        if (secondChunk) break
        data = ""
        dataLength = data.length
        chunkLength = 17
        position = -1
        secondChunk = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(15)
    }

    // Decodes a string of the table once and caches it
    private fun decryptString(first: Int, second: Int, key: Int): String {
      // The slot index comes from the low 16 bits of first XOR key XOR 0x6f91.
      val index = (first xor key xor 0x6f91) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val seed = SEED_TABLE[chars[0].code and 0xff]
        val mixed = second xor key
        // The even and odd keys are the low and high bytes of second XOR key minus the seed,
        // wrapped into 0..255. For example, mixed 0x1234 with seed 0x40 gives an even key of 0xF4
        // and an odd key of 0xD2.
        var evenKey = (mixed and 0xff) - seed
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - seed
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The rolling key rotates right by 3 within eight bits and then XORs in the decoded
            // character; for example, 0x01 rotates to 0x20.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The decoded string is cached, so each slot is decoded once and later calls return the
        // same interned instance.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
