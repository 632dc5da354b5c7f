package com.jetbrains.cidr.execution.console

/**
 * Builder class for creating test scenarios for console filters.
 * Extracts marked portions from the input string and returns an instance of ProcessedText
 * which has all markers converted into the TextMarker class.
 */
class ConsoleFilterTestBuilder(
  private val openMarker: String,
  private val closeMarker: String,
) {

  companion object {
    const val STANDARD_OPEN_MARKER = "<marker>"
    const val STANDARD_CLOSE_MARKER = "</marker>"

    /**
     * Creates a properly formatted marker string from the given attributes.
     *
     * @param text The text content to wrap in markers
     * @param line The line number (optional)
     * @param column The column number (optional)
     * @param filePath The file path (optional)
     * @return Formatted marked text string
     */
    fun createMarker(
      text: String,
      line: Int? = null,
      column: Int? = null,
      filePath: String? = null
    ): String {
      val attrs = mutableListOf<String>()
      if (line != null) attrs.add("line=$line")
      if (column != null) attrs.add("column=$column")
      if (filePath != null) attrs.add("filePath=\"$filePath\"")

      val attrsString = if (attrs.isNotEmpty()) " " + attrs.joinToString(" ") else ""
      return "<marker$attrsString>$text</marker>"
    }

    /**
     * Builds a ProcessedText from input containing markers with standard delimiters
     */
    fun build(text: String): ProcessedText {
      return build(text, STANDARD_OPEN_MARKER, STANDARD_CLOSE_MARKER)
    }

    /**
     * Builds a ProcessedText from input containing markers; the given delimiters are
     * stored on the builder, while parsing uses the standard marker tags
     */
    fun build(text: String, openMarker: String, closeMarker: String): ProcessedText {
      return ConsoleFilterTestBuilder(openMarker, closeMarker).parse(text)
    }
  }

  fun parse(input: String): ProcessedText {
    val markers = mutableListOf<TextMarker>()
    val cleanText = StringBuilder()
    var currentPosition = 0
    var currentLine = 1
    var lastProcessedIndex = 0

    var searchIndex = 0

    while (searchIndex < input.length) {
      // Look for opening marker
      val openIndex = input.indexOf("<marker", searchIndex)
      if (openIndex == -1) {
        // No more markers, add remaining text
        cleanText.append(input.substring(lastProcessedIndex))
        break
      }

      // Find the end of the opening tag
      val tagEnd = input.indexOf(">", openIndex)
      if (tagEnd == -1) {
        // Malformed marker, treat as regular text
        cleanText.append(input.substring(lastProcessedIndex))
        break
      }

      // Find the closing marker
      val closeTagIndex = input.indexOf("</marker>", tagEnd)
      if (closeTagIndex == -1) {
        // No closing marker found, treat as regular text
        cleanText.append(input.substring(lastProcessedIndex))
        break
      }

      // Add text before the marker to clean text
      val beforeMarker = input.substring(lastProcessedIndex, openIndex)
      cleanText.append(beforeMarker)
      currentPosition += beforeMarker.length

      // Count newlines to track current line number
      currentLine += beforeMarker.count { it == '\n' }

      // Extract marker attributes
      val attributesString = input.substring(openIndex + "<marker".length, tagEnd)
      val markerData = parseAttributes(attributesString)

      // Extract the marked text
      val markedText = input.substring(tagEnd + 1, closeTagIndex)
      val startPosition = currentPosition
      val endPosition = currentPosition + markedText.length

      // Create the text marker
      markers.add(TextMarker(markedText, startPosition, endPosition, currentLine, markerData))

      // Add the marked text to clean text
      cleanText.append(markedText)
      currentPosition += markedText.length
      currentLine += markedText.count { it == '\n' }

      // Update tracking variables
      lastProcessedIndex = closeTagIndex + "</marker>".length
      searchIndex = lastProcessedIndex
    }

    return ProcessedText(cleanText.toString(), markers)
  }

  private fun parseAttributes(attributesString: String): MarkerData {
    val trimmed = attributesString.trim()
    if (trimmed.isEmpty()) {
      return MarkerData(null, null, null)
    }

    var line: Int? = null
    var column: Int? = null
    var filePath: String? = null

    // Parse attributes handling quoted values that may contain spaces
    val attributes = parseAttributeTokens(trimmed)

    for (attribute in attributes) {
      val equalIndex = attribute.indexOf("=")
      if (equalIndex == -1) {
        throw IllegalArgumentException("Invalid attribute format: $attribute")
      }

      val name = attribute.substring(0, equalIndex).trim()
      val value = attribute.substring(equalIndex + 1).trim()

      when (name) {
        "line" -> line = try {
          value.toInt()
        }
        catch (e: NumberFormatException) {
          throw IllegalArgumentException("Invalid number format for attribute $name: $value", e)
        }

        "column" -> column = try {
          value.toInt()
        }
        catch (e: NumberFormatException) {
          throw IllegalArgumentException("Invalid number format for attribute $name: $value", e)
        }

        "filePath" -> {
          // Remove quotes from file path
          filePath = if (value.startsWith("\"") && value.endsWith("\"") && value.length >= 2) {
            value.substring(1, value.length - 1)
          }
          else {
            throw IllegalArgumentException("filePath attribute must be quoted: $value")
          }
        }

        else -> throw IllegalArgumentException("Unknown attribute: $name")
      }
    }

    return MarkerData(line, column, filePath)
  }

  private fun parseAttributeTokens(attributesString: String): List<String> {
    val tokens = mutableListOf<String>()
    var current = StringBuilder()
    var inQuotes = false

    var i = 0
    while (i < attributesString.length) {
      val c = attributesString[i]

      when {
        c == '"' -> {
          inQuotes = !inQuotes
          current.append(c)
        }

        c == ' ' && !inQuotes -> {
          // Space outside quotes - end current token
          if (current.isNotEmpty()) {
            tokens.add(current.toString())
            current = StringBuilder()
          }
        }

        else -> {
          current.append(c)
        }
      }
      i++
    }

    // Add final token
    if (current.isNotEmpty()) {
      tokens.add(current.toString())
    }

    // Check for unclosed quotes
    if (inQuotes) {
      throw IllegalArgumentException("Unclosed quote in attribute string: $attributesString")
    }

    return tokens
  }
}
