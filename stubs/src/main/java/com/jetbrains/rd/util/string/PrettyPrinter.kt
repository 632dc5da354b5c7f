// Stand-in for the absent IDE host: the protocol's indenting pretty printer.
package com.jetbrains.rd.util.string

interface IPrintable {
  fun print(printer: PrettyPrinter)
}

class PrettyPrinter {
  private val sb = StringBuilder()
  private var indent = 0
  private var lineStart = true

  fun print(text: String) {
    if (lineStart && text.isNotEmpty()) { sb.append("  ".repeat(indent)); lineStart = false }
    sb.append(text)
  }

  fun println(text: String = "") {
    print(text)
    sb.append('\n')
    lineStart = true
  }

  inline fun indent(block: PrettyPrinter.() -> Unit) {
    pushIndent()
    try { block() } finally { popIndent() }
  }

  fun pushIndent() { indent++ }
  fun popIndent() { indent-- }

  override fun toString(): String = sb.toString()
}

fun Any?.print(printer: PrettyPrinter) {
  when (this) {
    null -> printer.print("<null>")
    is IPrintable -> this.print(printer)
    is String -> printer.print("\"$this\"")
    else -> printer.print(toString())
  }
}

fun IPrintable.printToString(): String = PrettyPrinter().also { print(it) }.toString()
