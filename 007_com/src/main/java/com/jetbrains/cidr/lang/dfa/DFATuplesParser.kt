/*
 * Turns raw DFA tuples made of strings into DfaTuple objects built from Attribute values, plus a
 * map from each located attribute to its source location. A first pass resolves a location for
 * every function and attribute string, keyed by the string itself so that repeated strings share
 * one entry. A second pass runs under read access and builds the attributes, taking display names
 * from the document text at each location. Conversions between Location and IrLocation shift the
 * end offset by one in each direction.
 */
package com.jetbrains.cidr.lang.dfa

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.vfs.findDocument
import com.intellij.rml.dfa.attributes.Attribute
import com.intellij.rml.dfa.attributes.DfaTuple
import com.intellij.rml.dfa.attributes.IntAttribute
import com.intellij.rml.dfa.ir.IrLocation
import com.jetbrains.cidr.CidrLogService
import com.jetbrains.cidr.lang.daemon.clang.clangd.ClangdLocationParser
import com.jetbrains.cidr.lang.daemon.clang.clangd.Location
import com.jetbrains.cidr.lang.daemon.clang.clangd.ParsedLocation
import com.jetbrains.cidr.lang.daemon.clang.clangd.annotator.DFARawTuple
import com.jetbrains.cidr.lang.daemon.clang.clangd.getLocation
import com.jetbrains.cidr.lang.daemon.clang.clangd.lsp.ClangUrlConverter
import com.jetbrains.cidr.lang.dfa.attributes.OCDFAConstants
import java.io.File
import java.math.BigInteger
import kotlin.math.min

private const val maxPrettyNameLength = 100

private fun String.convertCamelHumps(): String = this
    .replace(("[A-Z]").toRegex()) { " ${it.value}" }
    .lowercase()
    .trim()

/**
 * The end offset grows by one here and shrinks by one in the reverse conversion, so offset2 5
 * becomes 6 and then 5 again.
 */
private fun Location.convert(): IrLocation = IrLocation(filePath, offset1, offset2 + 1, line, col)
fun IrLocation.convert(): Location = Location(filePath, offset1, offset2 - 1, line, col, "")

private fun parseAttribute(attr: String, parsedLocation: ParsedLocation?, locations: MutableMap<Attribute, IrLocation>): Attribute {
  val location = parsedLocation?.getLocation()
  val prettyName = when {
    location != null -> {
      parsedLocation!!.fileInfo.file?.let { file ->
        file.findDocument()?.text?.let {
          // Start and end are clamped to the text length, and the end is also capped at offset1
          // plus 100: offset1 10 and offset2 20 take characters 10 through 20.
          val text = it.substring(min(location.offset1, it.length - 1), (min(location.offset2 + 1, min(location.offset1 + maxPrettyNameLength, it.length - 1))))
          // A mode such as "readWrite" adds " (read write)" after the text.
          val annotation = if (location.mode != null) " (${location.mode!!.convertCamelHumps()})" else ""
          text + annotation
        }
      } ?: "<empty>"
    }
    // Global-scope names are shown only by the part after the last path separator.
    attr.startsWith("\$GlobalScope@") -> File(attr).name
    else -> attr
  }
  @Suppress("NAME_SHADOWING")
  val attr = try {
    // Numeric strings become IntAttribute values and do not use prettyName; their location is
    // still recorded below.
    IntAttribute(BigInteger(attr))
  } catch (ignore: NumberFormatException) {
    Attribute(attr, prettyName)
  }
  // If the same attribute appears again, its later location replaces the earlier one.
  location?.let { locations[attr] = it.convert() }
  return attr
}

fun parseDFATuples(tuples: List<DFARawTuple>, urlConverter: ClangUrlConverter?): Pair<List<DfaTuple>, Map<Attribute, IrLocation>> {
  val parser = ClangdLocationParser(urlConverter)
  val parsedLocations = mutableMapOf<String, ParsedLocation?>()
  for (tuple in tuples) {
    ProgressManager.checkCanceled()
    // An empty function string means the tuple has no function, so no location is looked up for
    // it.
    if (tuple.function.isNotEmpty()) parsedLocations[tuple.function] = retrieveLocation(parser, tuple.function)
    for (attr in tuple.attributes) {
      parsedLocations[attr] = retrieveLocation(parser, attr)
    }
  }

  // The work is deferred so it can run inside a read action, because it reads document text.
  val computable = {
    val attributes = LinkedHashMap<Attribute, IrLocation>()
    tuples.map { tt ->
      ProgressManager.checkCanceled()
      DfaTuple(
        tt.relation,
        tt.function.takeIf { it.isNotEmpty() }?.let { parseAttribute(it, parsedLocations[it], attributes) },
        tt.attributes.map { parseAttribute(it, parsedLocations[it], attributes) }
      )
    } to attributes.toMap()
  }
  // When read access is already held, the code runs directly instead of starting a nested read
  // action.
  if (ApplicationManager.getApplication().isReadAccessAllowed) {
    return computable()
  }
  return ReadAction.computeCancellable<Pair<List<DfaTuple>, Map<Attribute, IrLocation>>, RuntimeException> { computable() }
}

// additional locations for:
// * `{location}(lambda at {location}:line:offset)` :: $clang::.* | $clang::main
// * `{location}(anonymous at {file}:line:offset)` :: $clang::.* | $clang::main
// * `{location}(unnamed at {file}:line:offset)` :: $clang::.* | $clang::main
private fun retrieveLocation(parser: ClangdLocationParser, attribute: String): ParsedLocation? {
  // Names carrying the macro suffix get no location.
  if (attribute.contains(OCDFAConstants.MACRO_SUFFIX)) return null
  val map = setOf(
    OCDFAConstants.LAMBDA_AT to lambdaAtRegex,
    OCDFAConstants.ANONYMOUS_AT to anonymousAtRegex,
    OCDFAConstants.UNNAMED_AT to unnamedAtRegex,
  )
  // Only the first marker found in the string decides. If its pattern does not match, a warning is
  // logged and null is returned without parsing the whole string.
  for ((cur, regex) in map) {
    if (attribute.contains(cur)) {
      val match = regex.find(attribute)
      if (match != null) {
        // Group 1 holds only the "file:line:offset" part inside the parentheses.
        return parser.retrieveLocation(match.groupValues[1])
      }
      CidrLogService.LOG.warn("TODO: unhandled '$cur' location: $attribute")
      return null
    }
  }
  return parser.retrieveLocation(attribute)
}

// \(lambda at {file}:line:offset\)
private val lambdaAtRegex = Regex("""\(lambda at (.*?:\d+:\d+)\)""")

// \(anonymous at {file}:line:offset\)
private val anonymousAtRegex = Regex("""\(anonymous at (.*?:\d+:\d+)\)""")

// \(unnamed at {file}:line:offset\)
private val unnamedAtRegex = Regex("""\(unnamed at (.*?:\d+:\d+)\)""")
