/*
 * Holds shared DFA attribute instances and marker strings. The three "at" markers choose which
 * pattern DFATuplesParser uses to find an embedded location, and the macro suffix makes it skip
 * location lookup.
 */
package com.jetbrains.cidr.lang.dfa.attributes

import com.intellij.rml.dfa.attributes.Attribute

object OCDFAConstants {
  val contents = Attribute("\$contents")
  val length = Attribute("\$length")
  val deleted = Attribute("\$deleted")
  val localRefToTempObj = Attribute("\$localRefToTempObj")
  val empty = Attribute("")
  const val MACRO_SUFFIX = "\$macro"

  const val LAMBDA_AT = "(lambda at"
  const val ANONYMOUS_AT = "(anonymous at"
  const val UNNAMED_AT = "(unnamed at"
}
