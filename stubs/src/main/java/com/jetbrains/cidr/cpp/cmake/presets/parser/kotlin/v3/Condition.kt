// Stand-in for the absent IDE host: a preset's "condition" (v3 schema) as parsed; TrueCondition always holds.
package com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.v3

interface Condition

object TrueCondition : Condition

enum class ConditionType { EQUALS, NOT_EQUALS }
