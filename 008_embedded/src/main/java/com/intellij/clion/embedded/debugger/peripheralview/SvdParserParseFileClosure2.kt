/*
 * Loads an SVD XML stream on the IO dispatcher, then turns each named peripheral element into root
 * nodes through SvdParser helpers. Parsed nodes go into a result list and a sorted map that is
 * merged in at the end. Cancellation is checked between stages and after each peripheral.
 */
package com.intellij.clion.embedded.debugger.peripheralview

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.JDOMUtil

import java.io.InputStream
import java.text.MessageFormat

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

import org.jdom.Element

/**
 * Parses the SVD root document into a name-sorted list of root [SvdNodeBase] items
 * built from the `peripherals/peripheral` subtree.
 * On a load failure an error dialog is shown and an empty list is returned.
 */
internal class SvdParserParseFileClosure2(
  private val shortName: String,
  private val stream: InputStream,
  private val fileName: String,
) : suspend (CoroutineScope) -> List<SvdNodeBase<*>> {
  override suspend fun invoke(scope: CoroutineScope): List<SvdNodeBase<*>> {
    val document: Element = try {
      withContext(Dispatchers.IO) {
        JDOMUtil.load(stream)
      }
    }
    catch (e: Exception) {
      // The dialog is shown on the EDT because Swing UI must run there.
      withContext(Dispatchers.EDT) {
        Messages.showErrorDialog("$fileName: ${e.message}", EmbeddedBundle.message("svd.root.load.error"))
      }
      return emptyList()
    }

    val result = ArrayList<SvdNodeBase<*>>()
    val isBigEndian = SvdParser.parseBigEndian(document)
    val map = SvdParser.toMapByName(SvdParser.selectDomSubNodes(document, "peripherals", "peripheral"))
    scope.ensureActive()
    // Keys compare case-insensitively, so strings such as 0x4000A000 and 0x4000a000 share one
    // entry.
    val peripheralsByBaseAddr = sortedMapOf<String, SvdNodeBase<*>>(String.CASE_INSENSITIVE_ORDER)
    for ((name, node) in map) {
      try {
        val derivedFrom = SvdParser.parseDerivedFrom(node, map)
        SvdParser.parsePeripheral(node, derivedFrom, shortName, name, result, peripheralsByBaseAddr, isBigEndian)
        scope.ensureActive()
      }
      catch (e: RuntimeException) {
        // CancellationException is a RuntimeException, so it is rethrown to keep cancellation
        // working; other errors skip only this peripheral.
        if (e is CancellationException) throw e
        logger<SvdParser>().warn(MessageFormat.format("Svd parser error at {0}/{1}", node.name, name), e)
      }
    }
    // Map values are passed in key order, once every peripheral has been parsed.
    SvdParser.addFlattened(result, peripheralsByBaseAddr.values)
    scope.ensureActive()
    // The final order comes from NAME_COMPARATOR, not from the map's order.
    return result.sortedWith(SvdNode.NAME_COMPARATOR)
  }
}
