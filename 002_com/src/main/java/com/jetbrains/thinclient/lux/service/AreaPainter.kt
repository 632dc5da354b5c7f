/*
 * Builds a highlight overlay over a Swing hierarchy that separates regions belonging to two kinds
 * of marked components: BE controls, which carry a client property or are
 * BeControlsAccessibleJPanel, and LuxFrontendPanel instances. A caller passes each component with
 * its ancestor chain to handleComponent. That method adds or subtracts rectangles, converted into
 * drawComponent's coordinates, on two Area accumulators, and scans the cell renderers of trees,
 * tables and lists that have no marked ancestor. Once every component is handled, paint fills both
 * areas and outlines Lux regions nested inside BE controls. Registry keys and the client property
 * key come from a cached string table in the companion object.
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
 * Every accumulated shape is kept in drawComponent's coordinate space, and g is used only by
 * paint.
 */
private class AreaPainter(
  val drawComponent: Component,
  val g: Graphics2D,
) {
  /**
   * Union of BE regions, with Lux controls nested in BE controls cut out.
   */
  private val beControlShape = Area()
  /**
   * Union of Lux regions, with BE children and unmarked children of Lux controls cut out.
   */
  private val luxControlShape = Area()
  /**
   * Outlines of Lux controls whose nearest marked ancestor is a BE control.
   */
  private val beControlLine = GeneralPath()

  fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
    // The first element of parents is skipped, so only the elements after it are searched for the
    // nearest Lux or BE ancestor; a null result makes both parent checks false.
    val parent = parents.skip(1).find { it.isLuxControl() || it.isBeControl() }
    val isBeControl = component.isBeControl()
    val isLuxControl = component.isLuxControl()
    val isParentBeControl = parent.isBeControl()
    val isParentLuxControl = parent.isLuxControl()

    // A control nested in an ancestor of the same kind adds nothing of its own.
    if (isBeControl && isParentBeControl) {
      return
    }

    if (isLuxControl && isParentLuxControl) {
      return
    }

    if (isBeControl) {
      val area = component.visibleBounds(drawComponent)

      beControlShape.add(Area(area))
      // A BE control inside a Lux panel moves its rectangle from the Lux area to the BE area, so
      // the two fills do not overlap there.
      if (isParentLuxControl) luxControlShape.subtract(Area(area))
    }
    else if (isLuxControl) {
      val area = component.visibleBounds(drawComponent)

      luxControlShape.add(Area(area))
      if (isParentBeControl) {
        beControlLine.append(area, false)
        beControlShape.subtract(Area(area))
      }
    }
    else if (isParentLuxControl) {
      val area = component.visibleBounds(drawComponent)

      luxControlShape.subtract(Area(area))
      beControlShape.subtract(Area(area))
    }
    else if (!isParentBeControl) {
      handleRenderersIfNeeded(component)
    }
  }

  fun handleRenderersIfNeeded(component: JComponent) {
    // The flag is read on every call. When it is false, only the first tree or list row, or the
    // first table row across all its columns, is handled. The return inside the inline let exits
    // the whole method, because handleRenderer then colors the entire component at once.
    val preciseHighlighting = Registry.get(
      decodeString(714200430 + 32646, -714200430 + -(-25893).toChar().code, 30653895823578L.toInt())
    ).asBoolean()
    when (component) {
      is JTree -> {
        for (row in 0 until component.rowCount) {
          val node = component.getPathForRow(row).lastPathComponent
          component.cellRenderer.getTreeCellRendererComponent(component, node, false, false, true, row, false)
            .let {
              // Placing the renderer at its row's rectangle lets handleRenderer offset child
              // bounds by the renderer's position.
              it.bounds = component.getRowBounds(row)
              handleRenderer(component, it, node, preciseHighlighting)
              if (!preciseHighlighting) return
            }
        }
      }
      is JTable -> {
        for (row in 0 until component.rowCount) {
          for (col in 0 until component.columnCount) {
            val value = component.getValueAt(row, col)
            component.getCellRenderer(row, col)
              .getTableCellRendererComponent(component, value, false, false, row, col)
              .let {
                it.bounds = component.getCellRect(row, col, false)
                handleRenderer(component, it, value, preciseHighlighting)
              }
          }
          if (!preciseHighlighting) return
        }
      }
      is JList<*> -> {
        val list = component
        for (i in 0 until list.model.size) {
          val value = list.model.getElementAt(i)
          @Suppress("UNCHECKED_CAST")
          val renderer = list.cellRenderer as ListCellRenderer<Any?>
          renderer.getListCellRendererComponent(list, value, i, false, false)
            .let {
              it.bounds = list.getCellBounds(i, i)
              handleRenderer(component, it, value, preciseHighlighting)
            }
          if (!preciseHighlighting) return
        }
      }
    }
  }

  fun handleRenderer(
    component: JComponent,
    rendererComponent: Component,
    nodeValue: Any?,
    preciseHighlighting: Boolean,
  ) {
    // Visible Lux or BE components in the renderer's subtree, in preorder, including the renderer
    // itself.
    val children = UIUtil.uiTraverser(rendererComponent).preOrderDfsTraversal().filter {
      it.isVisible
    }.filter {
      it.isLuxControl() || it.isBeControl()
    }

    if (preciseHighlighting && !nodeValue.isBeControlData()) {
      // Laying out the renderer gives its children real bounds before they are measured. Rows
      // outside component.visibleRect are skipped.
      UIUtil.layoutRecursively(rendererComponent)
      val rendererVisibleRect = rendererComponent.bounds.intersection(component.visibleRect)
      if (rendererVisibleRect.isEmpty) return

      for (child in children) {
        val area = if (child.isBeControl()) beControlShape else if (child.isLuxControl()) luxControlShape else continue
        var childBounds = SwingUtilities.convertRectangle(child, child.bounds, rendererComponent)
        // Clipping to the renderer's own size drops any part of a child drawn outside its cell.
        childBounds = childBounds.intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height))
        if (childBounds.isEmpty) continue

        // This shifts from renderer coordinates to component coordinates. For example, a clipped
        // rectangle (4,2,10,10) in a renderer at (0,40) becomes (4,42,10,10).
        childBounds.x += rendererComponent.x
        childBounds.y += rendererComponent.y
        childBounds = SwingUtilities.convertRectangle(component, childBounds, drawComponent)
        area.add(Area(childBounds))
      }
    }
    else {
      // This path runs when the flag is off, or when the value is a BeControl. The whole visible
      // component is then colored by the first marked node in preorder, or as BE for BeControl
      // data.
      val area = component.visibleBounds(drawComponent)
      val lastChild = children.first()

      if (lastChild.isBeControl() || nodeValue.isBeControlData()) {
        beControlShape.add(Area(area))
      }
      else if (lastChild.isLuxControl()) {
        luxControlShape.add(Area(area))
      }
    }
  }

  private fun JComponent.visibleBounds(drawComponent: Component): Rectangle =
    SwingUtilities.convertRectangle(this, visibleRect, drawComponent)

  fun paint() {
    val seed = 19003048260785L.toInt()
    // Each color is read from a pair of registry values, one for the color and one for the alpha.
    val luxControlColor = getColor(
      Registry.get(decodeString(2112979470 - (-28292).toChar().code, -2112979470 - -(-17182).toChar().code, seed)),
      Registry.get(decodeString(2112979470 - (-28291).toChar().code, 2112979470 - (-8464).toChar().code, seed)),
    )
    val beControlColor = getColor(
      Registry.get(decodeString(2112979470 - (-28290).toChar().code, 2112979470 - (-26848).toChar().code, seed)),
      Registry.get(decodeString(2112979470 - (-28297).toChar().code, -2112979470 - -(-3893).toChar().code, seed)),
    )

    // Lux is filled first, so the BE fill is drawn over it wherever the two overlap.
    if (!luxControlShape.isEmpty) {
      g.color = luxControlColor
      g.fill(luxControlShape)
    }
    if (!beControlShape.isEmpty) {
      g.color = beControlColor
      g.fill(beControlShape)
    }

    // The outline uses the BE color at full opacity, whatever alpha is configured.
    g.color = UIUtil.toAlpha(beControlColor, 255)
    g.draw(beControlLine)
  }

  private fun Component?.isBeControl(): Boolean {
    // Returns false for null. Otherwise it is true when the property holds any non-null value or
    // the component is a BeControlsAccessibleJPanel.
    return (this as? JComponent)?.getClientProperty(
      decodeString(-1975618110 - 21561, 1975618110 + 8901, 79914480838062L.toInt())
    ) != null ||
           this is BeControlsAccessibleJPanel
  }

  private fun Component?.isLuxControl(): Boolean {
    return this is LuxFrontendPanel
  }

  private fun Any?.isBeControlData(): Boolean {
    return this is BeControl
  }

  private fun getColor(color: RegistryValue, alpha: RegistryValue): Color {
    // When the registry value cannot be read as a color, the fallback JBColor.MAGENTA is used.
    return UIUtil.toAlpha(color.asColor(JBColor.MAGENTA)!!, alpha.asInteger())
  }

  private companion object {
    /**
     * Cycled by index % 7 and combined with each chunk's seed.
     */
    private val UNPACK_MASK = intArrayOf(30, 70, 124, 55, 23, 63, 7)

    /**
     * Exactly 256 entries, indexed by the low byte of an entry's first character.
     */
    private val DECODE_OFFSETS = intArrayOf(
      38, 77, 63, 93, 209, 219, 148, 126, 119, 114,
      48, 97, 215, 203, 118, 42, 68, 251, 57, 0,
      80, 100, 84, 33, 247, 9, 226, 131, 196, 237,
      1, 96, 47, 4, 221, 53, 82, 188, 12, 197,
      26, 236, 234, 211, 67, 185, 222, 10, 169, 213,
      228, 115, 61, 11, 56, 216, 201, 24, 155, 249,
      134, 70, 13, 253, 254, 248, 194, 49, 123, 40,
      238, 59, 58, 156, 41, 229, 124, 245, 158, 242,
      145, 231, 39, 85, 14, 22, 46, 232, 2, 192,
      99, 235, 73, 139, 218, 240, 27, 18, 171, 31,
      44, 125, 176, 21, 223, 60, 210, 133, 17, 104,
      183, 8, 227, 91, 199, 178, 157, 150, 15, 36,
      111, 136, 95, 141, 81, 179, 204, 208, 101, 50,
      7, 220, 165, 207, 180, 161, 66, 51, 103, 107,
      117, 20, 120, 121, 113, 25, 108, 3, 129, 164,
      29, 142, 19, 186, 206, 35, 28, 43, 138, 250,
      181, 191, 37, 172, 173, 160, 110, 190, 149, 79,
      130, 83, 154, 76, 151, 147, 170, 98, 177, 116,
      69, 94, 241, 30, 217, 159, 187, 92, 174, 102,
      233, 163, 74, 32, 152, 146, 34, 225, 140, 137,
      55, 72, 193, 214, 135, 71, 90, 143, 52, 168,
      189, 16, 202, 87, 75, 105, 167, 5, 78, 86,
      6, 184, 252, 127, 205, 244, 230, 224, 62, 198,
      200, 132, 109, 112, 212, 175, 255, 246, 153, 243,
      162, 182, 65, 122, 144, 88, 89, 106, 166, 128,
      23, 54, 239, 64, 45, 195,
    )

    /**
     * Built once when the companion is initialized; decoded results are cached per slot.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(15)

    // Splits the packed data into length-prefixed chunks and unmasks each chunk.
    private fun unpackStrings(): Array<String?> {
      val result = arrayOfNulls<String>(15)
      var count = 0
      // Each triple gives the data, the first chunk's length and a seed. Every later chunk's
      // length is taken from the character just before that chunk.
      for ((data, firstLength, seed) in listOf(Triple("", 13, 13), Triple("", 17, 53))) {
        var length = firstLength
        var start = 0
        while (true) {
          val chars = data.substring(start, start + length).toCharArray()
          var index = 0
          do {
            // Each character is XORed with the seed combined with the mask entry for its position.
            chars[index] = (chars[index].code xor (seed xor UNPACK_MASK[index % 7])).toChar()
            index++
          } while (index < chars.size)
          result[count++] = String(chars).intern()
          start += length
          if (start >= data.length) break
          length = data[start].code
          start++
        }
      }
      return result
    }

    // Decodes one entry of the string table, caching the result.
    private fun decodeString(slotKey: Int, charKey: Int, mask: Int): String {
      // The slot is taken from slotKey, mask and a constant, kept to 16 bits. It must fall within
      // the 15 table entries.
      val slot = (slotKey xor mask xor 0x42a) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      val offset = DECODE_OFFSETS[chars[0].code and 0xff]
      val combined = charKey xor mask
      // Even and odd positions use separate keys, built from the low and high bytes of charKey xor
      // mask minus the offset, and wrapped into 0..255. For example, a low byte of 5 with an
      // offset of 10 gives -5, which becomes 251.
      var evenKey = (combined and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((combined and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (index in chars.indices) {
        if (index % 2 == 0) {
          chars[index] = (chars[index].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and then XORed with the decoded character.
          // For example, key 1 becomes 32 before that XOR, so each output depends on earlier
          // characters of the same parity.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[index].code) and 0xff
        }
        else {
          chars[index] = (chars[index].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[index].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Caching means each slot is decoded at most once; later calls return the interned string.
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
