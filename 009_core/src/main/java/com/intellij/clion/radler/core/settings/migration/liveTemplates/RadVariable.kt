/*
 * Converts a classic live-template variable into a name, a textual macro call string and an
 * initial range index. The constructor runs the variable's expression through the companion
 * converter once. The converter turns constant nodes, a fixed set of macro calls and some variable
 * nodes (matched by name) into call strings, and returns null for anything else. The constructor
 * stores null as an empty expression. The initial range depends on whether the variable is always
 * stopped at.
 */
package com.intellij.clion.radler.core.settings.migration.liveTemplates

import com.intellij.codeInsight.template.Expression
import com.intellij.codeInsight.template.impl.ConstantNode
import com.intellij.codeInsight.template.impl.MacroCallNode
import com.intellij.codeInsight.template.impl.Variable
import com.intellij.codeInsight.template.impl.VariableNode
import com.intellij.codeInsight.template.macro.CapitalizeMacro
import com.intellij.codeInsight.template.macro.ClipboardMacro
import com.intellij.codeInsight.template.macro.CommentMacro
import com.intellij.codeInsight.template.macro.CompleteMacro
import com.intellij.codeInsight.template.macro.CompleteSmartMacro
import com.intellij.codeInsight.template.macro.CurrentDateMacro
import com.intellij.codeInsight.template.macro.CurrentTimeMacro
import com.intellij.codeInsight.template.macro.CurrentUserMacro
import com.intellij.codeInsight.template.macro.DecapitalizeMacro
import com.intellij.codeInsight.template.macro.EnumMacro
import com.intellij.codeInsight.template.macro.EscapeStringMacro
import com.intellij.codeInsight.template.macro.FilePathMacroBase.FileNameMacro
import com.intellij.codeInsight.template.macro.FilePathMacroBase.FileNameWithoutExtensionMacro
import com.intellij.codeInsight.template.macro.FilePathMacroBase.FilePathMacro
import com.intellij.codeInsight.template.macro.FilePathMacroBase.FileRelativePathMacro
import com.intellij.codeInsight.template.macro.FirstWordMacro
import com.intellij.codeInsight.template.macro.GroovyScriptMacro
import com.intellij.codeInsight.template.macro.LineNumberMacro
import com.intellij.codeInsight.template.macro.RegExMacro
import com.intellij.codeInsight.template.macro.ReplaceSpacesWithUnderscoresMacro
import com.intellij.codeInsight.template.macro.ReplaceUnderscoresWithSpacesMacro
import com.intellij.codeInsight.template.macro.ShowParameterInfoMacro
import com.intellij.codeInsight.template.macro.SplitWordsMacro
import com.intellij.codeInsight.template.macro.SubstringBeforeMacro

/**
 * Wraps one classic variable; the name is read live from it, while the expression and range are
 * computed once at construction.
 */
class RadVariable(private val classicVariable: Variable, initialRange: Int? = null) {

    val name get() = classicVariable.name
    /**
     * An unmapped or empty expression ends up as an empty string, never null, so callers can
     * always emit it as text.
     */
    val expression = classicMacroToRadMacro(classicVariable.expression) ?: ""
    /**
     * Examples: isAlwaysStopAt false gives -1 whatever is passed; true with no argument gives 0;
     * true with 3 gives 3. It is a var, so callers may reassign it after construction.
     */
    var initialRange: Int = if (!classicVariable.isAlwaysStopAt) -1 else (initialRange ?: 0)

    companion object {
        // Returns the textual call for the expression, or null when it has no mapping; the caller
        // then stores an empty string.
        private fun classicMacroToRadMacro(macro: Expression): String? {
            // A constant whose result is null or empty returns null here, so it becomes an empty
            // expression rather than "constant()".
            if (macro is ConstantNode) {
                val resultStr = macro.calculateResult(null)?.toString()
                if (resultStr == null || resultStr.isEmpty()) {
                    return null
                }
            }

            return when {
                // The result is interpolated without added quotes, e.g. a constant "abc" yields
                // constant(abc).
                macro is ConstantNode -> {
                    "constant(${macro.calculateResult(null)})"
                }

                macro is MacroCallNode -> {
                    // Dispatches on the macro's class; most mapped macros become argumentless
                    // calls, and the ones listed with null are deliberately left without an
                    // equivalent.
                    when (macro.macro) {
                        is CapitalizeMacro -> null
                        is ClipboardMacro -> "clipboard()"
                        is CommentMacro -> null
                        is CompleteMacro -> "complete()"
                        is CompleteSmartMacro -> "completeSmart()"
                        is CurrentDateMacro -> "getCurrentDate()"
                        is CurrentTimeMacro -> "getCurrentTime(\"T\")"
                        is CurrentUserMacro -> "getUserName()"
                        is DecapitalizeMacro -> null
                        is EnumMacro -> {
                            // All parameter results are joined with commas inside one quoted
                            // string, e.g. parameters a, b and c yield list("a,b,c").
                            val enumerators = macro.parameters.map { it.calculateResult(null) };
                            "list(\"${enumerators.joinToString(",")}\")"
                        }
                        is EscapeStringMacro -> null
                        is FileNameMacro -> "getFileName()"
                        is FileNameWithoutExtensionMacro -> "getFileNameWithoutExtension()"
                        is FilePathMacro -> null
                        is FileRelativePathMacro -> null
                        is FirstWordMacro -> null
                        is GroovyScriptMacro -> null
                        is LineNumberMacro -> "lineNumber()"
                        is RegExMacro -> null
                        is ReplaceSpacesWithUnderscoresMacro -> null
                        is ReplaceUnderscoresWithSpacesMacro -> null
                        is ShowParameterInfoMacro -> null
                        is SplitWordsMacro -> null
                        is SubstringBeforeMacro -> null
                        else -> null
                    }
                }

                macro is VariableNode -> {
                    // Names are matched by substring, and the first matching branch wins;
                    // "variableForIteration" and "variableForRangeBasedIteration" both map to the
                    // same call.
                    val name = macro.name;
                    when {
                        name.contains("variableForIteration") -> "enumerableVariable()"
                        name.contains("autoTypeForRangedForLoop") -> "suggestVariableType()"
                        name.contains("variableForRangeBasedIteration") -> "enumerableVariable()"
                        name.contains("objectWithFunctions") -> null
                        name.contains("rightSideType") -> "guessType()"
                        name.contains("suggestVariableName") -> "suggestVariableName()"
                        name.contains("suggestIndexName") -> "suggestIndexVariable()"
                        else -> null
                    }
                }

                else -> null
            }
        }
    }
}
