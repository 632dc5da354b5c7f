/*
 * Holds the C/C++ formatter options as one custom section of an IntelliJ CodeStyleSettings object.
 * Each option is a public mutable field whose initializer is its default value. Boolean fields are
 * on/off switches. Int fields are either plain counts or codes taken from a nested holder class.
 * Each holder keeps int constants plus two parallel arrays, values and presentations, and the code
 * at position i of values is shown with the label at position i of presentations. Every field
 * carries an annotation whose first three strings give a group key, a section heading and a label;
 * enum-valued fields add a fourth string that repeats their holder class's name.
 */
package com.intellij.clion.radler.core.settings

import com.intellij.psi.codeStyle.CodeStyleSettings
import com.intellij.psi.codeStyle.CustomCodeStyleSettings
import kotlin.jvm.JvmField

class RadCodeStyleSettings(settings: CodeStyleSettings)
    : CustomCodeStyleSettings(RadCodeStyleSettings::class.java.simpleName, settings) {

    /**
     * On by default, so line breaks already present in the source are kept unless the user turns
     * this off. Like every Boolean here, its annotation has no fourth string because it has no
     * holder of codes.
     */
    @JvmField
    @RadSettingEntry("WrappingAndAligning", "Line Wrapping", "Keep existing line breaks")
    var KEEP_USER_LINEBREAKS = true

    /**
     * Codes for CONTINUOUS_LINE_INDENT. The class itself is never instantiated here and is used
     * only for its companion's constants and arrays.
     */
    class ContinuousLineIndent {
        companion object {
            /**
             * Lists the valid codes in display order. Here each code equals its own position, 0, 1
             * and 2, so values[i] == i for this holder. The same does not hold for every holder.
             */
            @JvmField
            val values = intArrayOf(NONE, SINGLE, DOUBLE)
            /**
             * Gives one label per entry of values, at the same index. For example, SINGLE = 1 sits
             * at index 1 and is labelled "Single". Adding a code means adding its label at the
             * matching position in both arrays.
             */
            @JvmField
            val presentations = arrayOf(("None"), ("Single"), ("Double"))
            /**
             * These constants are declared after the arrays that use them. That works because
             * const vals are compile-time constants inlined at each use. A non-const val could not
             * be read by an earlier initializer in the same body.
             */
            const val NONE = 0
            const val SINGLE = 1
            const val DOUBLE = 2
        }
    }

    /**
     * The fourth annotation string, "ContinuousLineIndent", matches the nested holder above, and
     * it must change if that class is renamed. The default is SINGLE, code 1, labelled "Single".
     */
    @JvmField
    @RadEnumSettingEntry("IndentationAndAlignment", "Indentation", "Continuous line indent",
            "ContinuousLineIndent")
    var CONTINUOUS_LINE_INDENT = ContinuousLineIndent.SINGLE

    /**
     * Codes for the brace-layout fields. Unlike the other holders, the codes skip 1: values holds
     * 0, 2, 3 and 4, so a code is not an index into presentations. Find the code's position in
     * values first. For example, NEXT_LINE_SHIFTED = 3 sits at index 2 and is shown as "At next
     * line shifted", while presentations[3] belongs to code 4.
     */
    class BraceFormatStyle {
        companion object {
            @JvmField
            val values = intArrayOf(END_OF_LINE, NEXT_LINE, NEXT_LINE_SHIFTED, NEXT_LINE_SHIFTED_2)
            /**
             * There are four labels for the four codes in values, matched by position and not by
             * code value.
             */
            @JvmField
            val presentations = arrayOf(("At end of line"), ("At next line"),
                    ("At next line shifted"),
                    ("At next line, each shifted"))
            /**
             * No constant has the value 1. A field set to 1 would hold a code that appears nowhere
             * in values and so has no label.
             */
            const val END_OF_LINE = 0
            const val NEXT_LINE = 2
            const val NEXT_LINE_SHIFTED = 3
            const val NEXT_LINE_SHIFTED_2 = 4
        }
    }

    /**
     * The nine brace fields from here through REQUIRES_EXPRESSION_BRACES all take BraceFormatStyle
     * codes. Each defaults to NEXT_LINE, code 2, labelled "At next line" from index 1, except
     * CASE_BLOCK_BRACES.
     */
    @JvmField
    @RadEnumSettingEntry("Braces", "Braces Layout", "Namespace declaration", "BraceFormatStyle")
    var NAMESPACE_DECLARATION_BRACES = BraceFormatStyle.NEXT_LINE

    @JvmField
    @RadEnumSettingEntry("Braces", "Braces Layout", "Type declaration", "BraceFormatStyle")
    var TYPE_DECLARATION_BRACES = BraceFormatStyle.NEXT_LINE

    @JvmField
    @RadEnumSettingEntry("Braces", "Braces Layout", "Function declaration", "BraceFormatStyle")
    var INVOCABLE_DECLARATION_BRACES = BraceFormatStyle.NEXT_LINE

    /**
     * This entry covers C++/CLI property declarations. It uses the same code set and the same
     * default as the other brace fields.
     */
    @JvmField
    @RadEnumSettingEntry("Braces", "Braces Layout", "C++/CLI property declaration",
            "BraceFormatStyle")
    var CXXCLI_PROPERTY_DECLARATION_BRACES = BraceFormatStyle.NEXT_LINE

    @JvmField
    @RadEnumSettingEntry("Braces", "Braces Layout", "Anonymous method declaration",
            "BraceFormatStyle")
    var ANONYMOUS_METHOD_DECLARATION_BRACES = BraceFormatStyle.NEXT_LINE

    /**
     * This is the only brace field whose default differs. It is NEXT_LINE_SHIFTED_2 = 4, the last
     * entry in values, labelled "At next line, each shifted".
     */
    @JvmField
    @RadEnumSettingEntry("Braces", "Braces Layout", "Block under \"case\" label",
            "BraceFormatStyle")
    var CASE_BLOCK_BRACES = BraceFormatStyle.NEXT_LINE_SHIFTED_2

    @JvmField
    @RadEnumSettingEntry("Braces", "Braces Layout", "Other statements and blocks",
            "BraceFormatStyle")
    var OTHER_BRACES = BraceFormatStyle.NEXT_LINE

    @JvmField
    @RadEnumSettingEntry("Braces", "Braces Layout", "Linkage specifications", "BraceFormatStyle")
    var LINKAGE_SPECIFICATION_BRACES = BraceFormatStyle.NEXT_LINE

    @JvmField
    @RadEnumSettingEntry("Braces", "Braces Layout", "Requires expressions", "BraceFormatStyle")
    var REQUIRES_EXPRESSION_BRACES = BraceFormatStyle.NEXT_LINE

    /**
     * Codes for indenting around parentheses; here each code equals its position, 0 to 3. NONE
     * here is 3, while ContinuousLineIndent.NONE is 0 and TernaryOperatorAlign.NONE is 2. Read
     * these constants through their holder and do not mix them between fields that use different
     * holders.
     */
    class ParsFormatStyle {
        companion object {

            @JvmField
            val values = intArrayOf(INSIDE, OUTSIDE, OUTSIDE_AND_INSIDE, NONE)
            /**
             * The labels follow the order of values: INSIDE gets the BSD/K&R label, OUTSIDE gets
             * Whitesmiths, OUTSIDE_AND_INSIDE gets GNU, and NONE gets "No indent".
             */
            @JvmField
            val presentations = arrayOf(
                    ("Inside parenthesis (BSD/K&R style)"),
                    ("Parenthesis and inside equally (Whitesmiths style)"),
                    ("Parenthesis 1x, inside 2x (GNU style)"),
                    ("No indent")
            )
            const val INSIDE = 0
            const val OUTSIDE = 1
            const val OUTSIDE_AND_INSIDE = 2
            const val NONE = 3
        }
    }

    /**
     * This field takes the parentheses codes even though its label speaks of "Other braces". Its
     * default is INSIDE, code 0, labelled "Inside parenthesis (BSD/K&R style)".
     */
    @JvmField
    @RadEnumSettingEntry("Braces", "Braces Layout", "Other braces", "ParsFormatStyle")
    var EXPRESSION_BRACES = ParsFormatStyle.INSIDE

    /**
     * Off by default. It is a Boolean under the Braces group, so it has no holder and no fourth
     * annotation string.
     */
    @JvmField
    @RadSettingEntry("Braces", "Braces Layout", "Place namespace definitions on the same line")
    var PLACE_NAMESPACE_DEFINITIONS_ON_SAME_LINE = false

    /**
     * The three parentheses-indent fields (declarations, calls and statements) share
     * ParsFormatStyle and all default to INSIDE, code 0.
     */
    @JvmField
    @RadEnumSettingEntry("IndentationAndAlignment", "Indentation",
            "Indent function declarations' parentheses", "ParsFormatStyle")
    var INDENT_METHOD_DECL_PARS = ParsFormatStyle.INSIDE

    @JvmField
    @RadEnumSettingEntry("IndentationAndAlignment", "Indentation",
            "Indent method calls' parentheses", "ParsFormatStyle")
    var INDENT_INVOCATION_PARS = ParsFormatStyle.INSIDE

    @JvmField
    @RadEnumSettingEntry("IndentationAndAlignment", "Indentation",
            "Indent statement (if, while, for, etc) parentheses",
            "ParsFormatStyle")
    var INDENT_STATEMENT_PARS = ParsFormatStyle.INSIDE

    /**
     * These two switches, for function parentheses and initializer lists, are off by default. The
     * amount of continuous indent itself comes from the Int field CONTINUOUS_LINE_INDENT, not from
     * these flags.
     */
    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Indentation",
            "Use continuous line indent in function parentheses")
    var USE_CONTINUOUS_LINE_INDENT_IN_METHOD_PARS = false

    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Indentation",
            "Use continuous line indent in initializer lists")
    var USE_CONTINUOUS_LINE_INDENT_IN_EXPRESSION_BRACES = false

    /**
     * This access-specifier pair is off by default. The first flag concerns the specifier relative
     * to the class; the second concerns members relative to the specifier.
     */
    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Indentation", "Indent access specifier from class")
    var INDENT_ACCESS_SPECIFIERS_FROM_CLASS = false

    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Indentation",
            "Indent class member from access specifier")
    var INDENT_CLASS_MEMBERS_FROM_ACCESS_SPECIFIERS = false

    /**
     * Off by default; this applies when a function declaration is wrapped between its type and its
     * name.
     */
    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Indentation",
            "Indent if a function is wrapped after the type")
    var INDENT_WRAPPED_FUNCTION_NAMES = false

    /**
     * Off by default, so under the defaults "case" labels are not indented relative to "switch".
     */
    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Indentation", "Indent \"case\" from \"switch\"")
    var INDENT_CASE_FROM_SWITCH = false

    /**
     * Unlike most indentation switches here, this one for C++/CLI generic constraints is on by
     * default.
     */
    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Indentation",
            "Indent C++/CLI generic constraints")
    var INDENT_TYPE_CONSTRAINTS = true

    /**
     * Codes for namespace-style indentation. Its constant names are mixed case (None, Inner, All),
     * unlike the upper-case constants of most other holders. Codes equal positions 0 to 2. Two
     * fields use this holder.
     */
    class NamespaceIndentationKind {
        companion object {
            @JvmField
            val values = intArrayOf(None, Inner, All)
            @JvmField
            val presentations = arrayOf(
                    ("Do not indent"),
                    ("Indent only in inner namespaces"),
                    ("Indent all")
            )
            const val None = 0
            const val Inner = 1
            const val All = 2
        }
    }

    /**
     * Defaults to All, code 2, labelled "Indent all". LINKAGE_SPECIFICATION_INDENTATION below
     * takes the same codes but defaults to None, code 0, so one holder serves fields with
     * different defaults.
     */
    @JvmField
    @RadEnumSettingEntry("IndentationAndAlignment", "Indentation",
            "Indent namespace members", "NamespaceIndentationKind")
    var NAMESPACE_INDENTATION = NamespaceIndentationKind.All

    @JvmField
    @RadEnumSettingEntry("IndentationAndAlignment", "Indentation",
            "Indent linkage specification block members", "NamespaceIndentationKind")
    var LINKAGE_SPECIFICATION_INDENTATION = NamespaceIndentationKind.None

    /**
     * On by default; this covers comments that start at the first column.
     */
    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Indentation",
            "Indent comments started at the first column")
    var INDENT_COMMENT = true

    /**
     * Codes for preprocessor directive indentation, with None, Normal and LeaveAsIs at positions
     * 0, 1 and 2. LeaveAsIs is labelled "Do not change". PreprocessorIndent.None and
     * NamespaceIndentationKind.None are both 0, but they belong to different fields.
     */
    class PreprocessorIndent {
        companion object {
            @JvmField
            val values = intArrayOf(None, Normal, LeaveAsIs)
            @JvmField
            val presentations = arrayOf("No indent", "Indent", "Do not change")
            const val None = 0
            const val Normal = 1
            const val LeaveAsIs = 2
        }
    }

    /**
     * Defaults to None, code 0, labelled "No indent".
     */
    @JvmField
    @RadEnumSettingEntry("IndentationAndAlignment", "Indentation",
            "Indent preprocessor directives", "PreprocessorIndent")
    var INDENT_PREPROCESSOR_DIRECTIVES = PreprocessorIndent.None

    /**
     * Codes for laying out empty braces. They run from MULTILINE = 0, "On different lines", to
     * TOGETHER_SAME_LINE = 2, "Together on the same line".
     */
    class EmptyBlockStyle {
        companion object {
            @JvmField
            val values = intArrayOf(MULTILINE, TOGETHER, TOGETHER_SAME_LINE)
            @JvmField
            val presentations = arrayOf(("On different lines"), ("Place braces together"),
                    ("Together on the same line"))
            const val MULTILINE = 0
            const val TOGETHER = 1
            const val TOGETHER_SAME_LINE = 2
        }
    }

    /**
     * Defaults to MULTILINE, code 0. It sits in the Braces group alongside the brace-layout fields
     * but uses its own holder.
     */
    @JvmField
    @RadEnumSettingEntry("Braces", "Braces Layout", "Empty braces formatting", "EmptyBlockStyle")
    var EMPTY_BLOCK_STYLE = EmptyBlockStyle.MULTILINE

    /**
     * The three switches for "else", "while" and "catch" after a compound statement are all on by
     * default.
     */
    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Place on New Line",
            "Place \"else\" on new line after compound statement")
    var PLACE_ELSE_ON_NEW_LINE = true

    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Place on New Line",
            "Place \"while\" on new line after compound statement")
    var PLACE_WHILE_ON_NEW_LINE = true

    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Place on New Line",
            "Place \"catch\" on new line after compound statement")
    var PLACE_CATCH_ON_NEW_LINE = true

    /**
     * This C++/CLI generic-constraint pair defaults to allowing constraints on the same line (on)
     * and not preferring a wrap before the first one (off).
     */
    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Place on New Line",
            "Allow C++/CLI generic constraints on the same line")
    var PLACE_TYPE_CONSTRAINTS_ON_SAME_LINE = true

    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Prefer to wrap before first C++/CLI generic constraint")
    var WRAP_BEFORE_FIRST_TYPE_PARAMETER_CONSTRAINT = false

    /**
     * Codes for wrapping lists and expressions, where each code equals its position: WRAP_IF_LONG
     * = 0 "Simple wrap", CHOP_IF_LONG = 1 "Chop if long or multiline", and CHOP_ALWAYS = 2 "Chop
     * always".
     */
    class WrapStyle {
        companion object {
            @JvmField
            val values = intArrayOf(WRAP_IF_LONG, CHOP_IF_LONG, CHOP_ALWAYS)
            @JvmField
            val presentations = arrayOf(("Simple wrap"), ("Chop if long or multiline"),
                    ("Chop always"))
            const val WRAP_IF_LONG = 0
            const val CHOP_IF_LONG = 1
            const val CHOP_ALWAYS = 2
        }
    }

    /**
     * This is the first of eight WrapStyle fields. All eight default to CHOP_IF_LONG, code 1.
     */
    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Wrap multiple C++/CLI generic constraints", "WrapStyle")
    var WRAP_MULTIPLE_TYPE_PARAMETER_CONSTRAINTS_STYLE = WrapStyle.CHOP_IF_LONG

    /**
     * Codes shared by ten line-break fields, where each code equals its position. DO_NOT_CHANGE =
     * 0 keeps the source as written, ON_SINGLE_LINE = 1 is "Force put on single line", and
     * LINE_BREAK = 2 is "Force line breaks".
     */
    class SimpleEmbeddedStatementStyle {
        companion object {
            @JvmField
            val values = intArrayOf(DO_NOT_CHANGE, ON_SINGLE_LINE, LINE_BREAK)
            @JvmField
            val presentations = arrayOf(("Do not change"), ("Force put on single line"),
                    ("Force line breaks"))
            const val DO_NOT_CHANGE = 0
            const val ON_SINGLE_LINE = 1
            const val LINE_BREAK = 2
        }
    }

    /**
     * Defaults to DO_NOT_CHANGE, code 0, like nine of the ten fields on this holder.
     */
    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Place on New Line",
            "Break line in single embedded statement", "SimpleEmbeddedStatementStyle")
    var SIMPLE_EMBEDDED_STATEMENT_STYLE = SimpleEmbeddedStatementStyle.DO_NOT_CHANGE

    /**
     * The four return-type fields split member versus top-level functions and declaration versus
     * definition. All four take SimpleEmbeddedStatementStyle codes with default 0.
     */
    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Place on New Line",
            "Break line after member function declaration return type",
            "SimpleEmbeddedStatementStyle")
    var FUNCTION_DECLARATION_RETURN_TYPE_STYLE = SimpleEmbeddedStatementStyle.DO_NOT_CHANGE

    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Place on New Line",
            "Break line after top-level function declaration return type",
            "SimpleEmbeddedStatementStyle")
    var TOPLEVEL_FUNCTION_DECLARATION_RETURN_TYPE_STYLE = SimpleEmbeddedStatementStyle.DO_NOT_CHANGE

    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Place on New Line",
            "Break line after member function definition return type",
            "SimpleEmbeddedStatementStyle")
    var FUNCTION_DEFINITION_RETURN_TYPE_STYLE = SimpleEmbeddedStatementStyle.DO_NOT_CHANGE

    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Place on New Line",
            "Break line after top-level function definition return type",
            "SimpleEmbeddedStatementStyle")
    var TOPLEVEL_FUNCTION_DEFINITION_RETURN_TYPE_STYLE = SimpleEmbeddedStatementStyle.DO_NOT_CHANGE

    /**
     * This is the only SimpleEmbeddedStatementStyle field not defaulting to 0. Its default is
     * LINE_BREAK, code 2, labelled "Force line breaks".
     */
    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Place on New Line",
            "Break line after the template<...> of a template declaration",
            "SimpleEmbeddedStatementStyle")
    var BREAK_TEMPLATE_DECLARATION = SimpleEmbeddedStatementStyle.LINE_BREAK

    /**
     * The colon in member initializer lists has a before/after pair as three-way codes. The
     * matching comma pair further down uses plain Booleans instead.
     */
    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Place on New Line",
            "Break line before colon in member initializer lists", "SimpleEmbeddedStatementStyle")
    var MEMBER_INITIALIZER_LIST_STYLE = SimpleEmbeddedStatementStyle.DO_NOT_CHANGE

    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Place on New Line",
            "Break line after colon in member initializer lists", "SimpleEmbeddedStatementStyle")
    var LINE_BREAK_AFTER_COLON_IN_MEMBER_INITIALIZER_LISTS = SimpleEmbeddedStatementStyle.DO_NOT_CHANGE

    /**
     * Defaults to DO_NOT_CHANGE, code 0, for simple compound statements.
     */
    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Place on New Line",
            "Keep simple compound statements in one line", "SimpleEmbeddedStatementStyle")
    var SIMPLE_BLOCK_STYLE = SimpleEmbeddedStatementStyle.DO_NOT_CHANGE

    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Place on New Line",
            "Break line in simple \"case\" statement", "SimpleEmbeddedStatementStyle")
    var SIMPLE_CASE_STATEMENT_STYLE = SimpleEmbeddedStatementStyle.DO_NOT_CHANGE

    /**
     * The Align Multiline Construct switches start here. Most default to on;
     * ALIGN_FIRST_ARG_BY_PAREN and ALIGN_MULTILINE_EXPRESSION_BRACES default to off.
     */
    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct",
            "Declarators in declaration")
    var ALIGN_MULTIPLE_DECLARATION = true

    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct",
            "Function parameters")
    var ALIGN_MULTILINE_PARAMETER = true

    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct", "Call arguments")
    var ALIGN_MULTILINE_ARGUMENT = true

    /**
     * Off by default; this concerns aligning the first call argument by the opening parenthesis.
     */
    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct",
            "First call argument by '('")
    var ALIGN_FIRST_ARG_BY_PAREN = false

    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct",
            "Template parameters in template declaration")
    var ALIGN_MULTILINE_TYPE_PARAMETER = true

    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct", "Template arguments")
    var ALIGN_MULTILINE_TYPE_ARGUMENT = true

    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct",
            "Base classes in class base clause")
    var ALIGN_MULTILINE_EXTENDS_LIST = true

    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct",
            "Member initializers in member initializer lists")
    var ALIGN_MULTILINE_CTOR_INIT = true

    /**
     * Off by default, unlike the neighbouring alignment switches, which are on.
     */
    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct",
            "Initializer list arguments")
    var ALIGN_MULTILINE_EXPRESSION_BRACES = false

    /**
     * The two outdent switches, for commas and for "." / "->" in call chains, are both off by
     * default.
     */
    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct", "Outdent commas")
    var OUTDENT_COMMAS = false

    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct",
            "Outdent \".\" and \"->\" in chained method calls")
    var OUTDENT_DOTS = false

    /**
     * These member-initializer-list comma switches are both off by default. They are Booleans,
     * while the colon counterparts above are three-way Int codes.
     */
    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct",
            "Break line before comma in member initializer lists")
    var LINE_BREAK_BEFORE_COMMA_IN_MEMBER_INITIALIZER_LISTS = false

    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct",
            "Break line after comma in member initializer lists")
    var LINE_BREAK_AFTER_COMMA_IN_MEMBER_INITIALIZER_LISTS = false

    /**
     * Codes for aligning the ?: operator, where each code equals its position. NONE here is 2, not
     * 0 as in ContinuousLineIndent.
     */
    class TernaryOperatorAlign {
        companion object {
            @JvmField
            val values = intArrayOf(ALIGN_ALL, ALIGN_NOT_NESTED, NONE)
            @JvmField
            val presentations = arrayOf(("Align"), ("Align except when nested"), ("No align"))
            const val ALIGN_ALL = 0
            const val ALIGN_NOT_NESTED = 1
            const val NONE = 2
        }
    }

    /**
     * Defaults to ALIGN_NOT_NESTED, code 1, labelled "Align except when nested".
     * INDENT_ALIGNED_TERNARY below is a separate switch and is on by default.
     */
    @JvmField
    @RadEnumSettingEntry("IndentationAndAlignment", "Align Multiline Construct",
            "?: operator", "TernaryOperatorAlign")
    var ALIGN_TERNARY = TernaryOperatorAlign.ALIGN_NOT_NESTED

    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct",
            "Indent aligned ?: operator")
    var INDENT_ALIGNED_TERNARY = true

    /**
     * Chained method calls align by default, while chained binary expressions do not.
     */
    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct",
            "Chained method calls")
    var ALIGN_MULTILINE_CALLS_CHAIN = true

    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct",
            "Chained binary expressions")
    var ALIGN_MULTILINE_BINARY_EXPRESSIONS_CHAIN = false

    /**
     * On by default; this concerns aligning a multiline "for" statement header.
     */
    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Multiline Construct",
            "\"for\" statement header")
    var ALIGN_MULTILINE_FOR_STMT = true

    /**
     * The three column-alignment switches, for assignments, declaration names and end comments,
     * all default to off.
     */
    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Similar Code In Columns",
            "Assignments")
    var INT_ALIGN_EQ = false

    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Similar Code In Columns",
            "Declaration names")
    var INT_ALIGN_DECLARATION_NAMES = false

    @JvmField
    @RadSettingEntry("IndentationAndAlignment", "Align Similar Code In Columns", "End comments")
    var INT_ALIGN_COMMENTS = false

    /**
     * The wrap-preference switches begin here. All default to off except the two initializer-list
     * brace switches, WRAP_AFTER_EXPRESSION_LBRACE and WRAP_BEFORE_EXPRESSION_RBRACE, which
     * default to on.
     */
    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Prefer to wrap after \".\" or \"->\"")
    var WRAP_AFTER_DOT = false

    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Line Wrapping", "Prefer to wrap before \",\"")
    var WRAP_BEFORE_COMMA = false

    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Prefer to wrap before \",\" in base clause")
    var WRAP_BEFORE_COMMA_IN_BASE_CLAUSE = false

    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Prefer to wrap after operator in binary expression")
    var WRAP_AFTER_BINARY_OPSIGN = false

    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Prefer to wrap before \"?\" and \":\" in ternary expressions")
    var WRAP_BEFORE_TERNARY_OPSIGNS = false

    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Prefer to wrap before \":\"")
    var WRAP_BEFORE_COLON = false

    /**
     * Declarations and invocations have separate before/after switches for "(" and before switches
     * for ")". All of them are off by default.
     */
    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Prefer to wrap before \"(\" in declaration")
    var WRAP_BEFORE_DECLARATION_LPAR = false

    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Prefer to wrap after \"(\" in declaration")
    var WRAP_AFTER_DECLARATION_LPAR = false

    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Prefer to wrap before \"(\" in invocation")
    var WRAP_BEFORE_INVOCATION_LPAR = false

    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Prefer to wrap after \"(\" in invocation")
    var WRAP_AFTER_INVOCATION_LPAR = false

    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Prefer to wrap before \")\" in declaration")
    var WRAP_BEFORE_DECLARATION_RPAR = false

    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Prefer to wrap before \")\" in invocation")
    var WRAP_BEFORE_INVOCATION_RPAR = false

    /**
     * This initializer-list brace pair is on by default, unlike the other wrap preferences.
     */
    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Prefer to wrap after \"{\" in initializer lists")
    var WRAP_AFTER_EXPRESSION_LBRACE = true

    @JvmField
    @RadSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Prefer to wrap before \"}\" in initializer lists")
    var WRAP_BEFORE_EXPRESSION_RBRACE = true

    /**
     * The remaining WrapStyle fields cover enums, braced init lists, base classes, constructor
     * initializers, parameters, arguments and ternaries. Each defaults to CHOP_IF_LONG, code 1.
     */
    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Wrap enum definition", "WrapStyle")
    var WRAP_ENUMERATION_STYLE = WrapStyle.CHOP_IF_LONG

    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Wrap braced initializer list", "WrapStyle")
    var WRAP_BRACED_INIT_LIST_STYLE = WrapStyle.CHOP_IF_LONG

    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Wrap base classes list", "WrapStyle")
    var WRAP_BASE_CLAUSE_STYLE = WrapStyle.CHOP_IF_LONG

    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Wrap constructor initializer", "WrapStyle")
    var WRAP_CTOR_INITIALIZER_STYLE = WrapStyle.CHOP_IF_LONG

    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Wrap formal parameters", "WrapStyle")
    var WRAP_PARAMETERS_STYLE = WrapStyle.CHOP_IF_LONG

    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Wrap invocation arguments", "WrapStyle")
    var WRAP_ARGUMENTS_STYLE = WrapStyle.CHOP_IF_LONG

    @JvmField
    @RadEnumSettingEntry("LineBreaksAndWrapping", "Line Wrapping",
            "Wrap ternary expression", "WrapStyle")
    var WRAP_TERNARY_EXPR_STYLE = WrapStyle.CHOP_IF_LONG

    /**
     * This is an Int count of lines, not a code, so it uses RadSettingEntry without a holder. The
     * "Keep Maximum" pair caps preserved blank lines at 2 by default, in declarations and in code.
     */
    @JvmField
    @RadSettingEntry("BlankLines", "Keep Maximum Blank Lines",
            "Keep max blank lines in declarations")
    var KEEP_BLANK_LINES_IN_DECLARATIONS = 2

    @JvmField
    @RadSettingEntry("BlankLines", "Keep Maximum Blank Lines", "Keep max blank lines in code")
    var KEEP_BLANK_LINES_IN_CODE = 2

    /**
     * Each "Minimum Blank Lines" count is a lower bound. The defaults are 1 around namespaces,
     * class/struct/enum definitions and function definitions, and 0 around function declarations,
     * single-line function definitions and other declarations.
     */
    @JvmField
    @RadSettingEntry("BlankLines", "Minimum Blank Lines", "Around namespaces")
    var BLANK_LINES_AROUND_NAMESPACE = 1

    @JvmField
    @RadSettingEntry("BlankLines", "Minimum Blank Lines",
            "Around class/struct/enum definition")
    var BLANK_LINES_AROUND_CLASS_DEFINITION = 1

    @JvmField
    @RadSettingEntry("BlankLines", "Minimum Blank Lines", "Around function definitions")
    var BLANK_LINES_AROUND_FUNCTION_DEFINITION = 1

    @JvmField
    @RadSettingEntry("BlankLines", "Minimum Blank Lines", "Around function declarations")
    var BLANK_LINES_AROUND_FUNCTION_DECLARATION = 0

    @JvmField
    @RadSettingEntry("BlankLines", "Minimum Blank Lines",
            "Around single line function definitions")
    var BLANK_LINES_AROUND_SINGLE_LINE_FUNCTION_DEFINITION = 0

    @JvmField
    @RadSettingEntry("BlankLines", "Minimum Blank Lines",
            "Around other definitions and declarations")
    var BLANK_LINES_AROUND_OTHER_DECLARATION = 0

    /**
     * The Space group begins here. Every remaining field is a Boolean switch.
     */
    @JvmField
    @RadSettingEntry("Space", "Other", "Before semicolon in for statement")
    var SPACE_BEFORE_FOR_SEMICOLON = false

    @JvmField
    @RadSettingEntry("Space", "Other", "After semicolon in for statement")
    var SPACE_AFTER_FOR_SEMICOLON = false

    /**
     * For "*" in declarations, the annotation labels give the defaults as: no space before and a
     * space after for one variable, and a space before and none after for several variables.
     */
    @JvmField
    @RadSettingEntry("Space", "Around Ptr (*)", "Before ptr in declaration of variable")
    var SPACE_BEFORE_PTR_IN_DATA_MEMBER = false

    @JvmField
    @RadSettingEntry("Space", "Around Ptr (*)", "After ptr in declaration of variable")
    var SPACE_AFTER_PTR_IN_DATA_MEMBER = true

    @JvmField
    @RadSettingEntry("Space", "Around Ptr (*)",
            "Before ptr in declaration of multiple variables")
    var SPACE_BEFORE_PTR_IN_DATA_MEMBERS = true

    @JvmField
    @RadSettingEntry("Space", "Around Ptr (*)",
            "After ptr in declaration of multiple variables")
    var SPACE_AFTER_PTR_IN_DATA_MEMBERS = false

    /**
     * The return-type pair for "*" is off before and on after by default, matching the
     * single-variable case.
     */
    @JvmField
    @RadSettingEntry("Space", "Around Ptr (*)", "Before ptr in return type of function")
    var SPACE_BEFORE_PTR_IN_METHOD = false

    @JvmField
    @RadSettingEntry("Space", "Around Ptr (*)", "After ptr in return type of function")
    var SPACE_AFTER_PTR_IN_METHOD = true

    /**
     * This field's section string is "Around Ref (&)", but its label speaks of ptr. It defaults to
     * off, while its ref counterpart, SPACE_BEFORE_REF_IN_ABSTRACT_DECL, is on.
     */
    @JvmField
    @RadSettingEntry("Space", "Around Ref (&)", "Before ptr in abstract declaration")
    var SPACE_BEFORE_PTR_IN_ABSTRACT_DECL = false

    /**
     * The ref switches mirror the ptr ones by context. Here the single-variable "after" default is
     * off, while the return-type "after" default is on.
     */
    @JvmField
    @RadSettingEntry("Space", "Around Ref (&)", "Before ref in declaration of variable")
    var SPACE_BEFORE_REF_IN_DATA_MEMBER = false

    @JvmField
    @RadSettingEntry("Space", "Around Ref (&)", "After ref in declaration of variable")
    var SPACE_AFTER_REF_IN_DATA_MEMBER = false

    @JvmField
    @RadSettingEntry("Space", "Around Ref (&)",
            "Before ref in declaration of multiple variables")
    var SPACE_BEFORE_REF_IN_DATA_MEMBERS = true

    @JvmField
    @RadSettingEntry("Space", "Around Ref (&)",
            "After ref in declaration of multiple variables")
    var SPACE_AFTER_REF_IN_DATA_MEMBERS = false

    @JvmField
    @RadSettingEntry("Space", "Around Ref (&)", "Before ref in return type of function")
    var SPACE_BEFORE_REF_IN_METHOD = false

    @JvmField
    @RadSettingEntry("Space", "Around Ref (&)", "After ref in return type of function")
    var SPACE_AFTER_REF_IN_METHOD = true

    @JvmField
    @RadSettingEntry("Space", "Around Ref (&)", "Before ref in abstract declaration")
    var SPACE_BEFORE_REF_IN_ABSTRACT_DECL = true

    /**
     * The comma spacing switches are set separately for each context. After-comma defaults are on
     * for declarations, enums, template parameters and arguments, calls and initializer braces.
     * They are off for function parameters and base clauses.
     */
    @JvmField
    @RadSettingEntry("Space", "Around Comma",
            "After comma in declaration of multiple variables")
    var SPACE_AFTER_COMMA_IN_DECLARATION = true

    @JvmField
    @RadSettingEntry("Space", "Around Comma",
            "Before comma in declaration of multiple variables")
    var SPACE_BEFORE_COMMA_IN_DECLARATION = false

    @JvmField
    @RadSettingEntry("Space", "Around Comma", "After comma in function parameters")
    var SPACE_AFTER_COMMA_IN_METHOD = false

    @JvmField
    @RadSettingEntry("Space", "Around Comma", "Before comma in function parameters")
    var SPACE_BEFORE_COMMA_IN_METHOD = false

    @JvmField
    @RadSettingEntry("Space", "Around Comma", "After comma in enum")
    var SPACE_AFTER_COMMA_IN_ENUM = true

    @JvmField
    @RadSettingEntry("Space", "Around Comma", "Before comma in enum")
    var SPACE_BEFORE_COMMA_IN_ENUM = false

    @JvmField
    @RadSettingEntry("Space", "Around Comma", "After comma in base clause")
    var SPACE_AFTER_COMMA_IN_BASE_CLAUSE = false

    @JvmField
    @RadSettingEntry("Space", "Around Comma", "Before comma in base clause")
    var SPACE_BEFORE_COMMA_IN_BASE_CLAUSE = false

    /**
     * The "Before Left Bracket" switches cover function parameters, lambdas, template parameters
     * and arguments, calls, subscripts and initializer braces. Only the template-parameter and
     * statement-parentheses ones default to on.
     */
    @JvmField
    @RadSettingEntry("Space", "Before Left Bracket",
            "Before parentheses in function parameters")
    var SPACE_BEFORE_METHOD_PARENTHESES = false

    @JvmField
    @RadSettingEntry("Space", "Before Left Bracket",
            "Before parentheses in lambda parameters")
    var SPACE_BEFORE_LAMBDA_PARENTHESES = false

    @JvmField
    @RadSettingEntry("Space", "Within Brackets",
            "Within parentheses in function parameters")
    var SPACE_WITHIN_METHOD_PARENTHESES = false

    @JvmField
    @RadSettingEntry("Space", "Within Brackets",
            "Within empty parentheses in function parameters")
    var SPACE_WITHIN_EMPTY_METHOD_PARENTHESES = false

    /**
     * Template parameters and template arguments have separate before-bracket switches, with
     * defaults of on and off respectively.
     */
    @JvmField
    @RadSettingEntry("Space", "Before Left Bracket",
            "Before angle brackets in template parameters")
    var SPACE_BEFORE_TEMPLATE_PARAMS = true

    @JvmField
    @RadSettingEntry("Space", "Within Brackets",
            "Within angle brackets in template parameters")
    var SPACE_WITHIN_TEMPLATE_PARAMS = false

    @JvmField
    @RadSettingEntry("Space", "Within Brackets",
            "Within empty angle brackets in template parameters")
    var SPACE_WITHIN_EMPTY_TEMPLATE_PARAMS = false

    @JvmField
    @RadSettingEntry("Space", "Around Comma",
            "After comma in template parameters")
    var SPACE_AFTER_COMMA_IN_TEMPLATE_PARAMS = true

    @JvmField
    @RadSettingEntry("Space", "Around Comma",
            "Before comma in template parameters")
    var SPACE_BEFORE_COMMA_IN_TEMPLATE_PARAMS = false

    @JvmField
    @RadSettingEntry("Space", "Before Left Bracket",
            "Before angle brackets in template arguments")
    var SPACE_BEFORE_TEMPLATE_ARGS = false

    @JvmField
    @RadSettingEntry("Space", "Within Brackets",
            "Within angle brackets in template arguments")
    var SPACE_WITHIN_TEMPLATE_ARGS = false

    @JvmField
    @RadSettingEntry("Space", "Around Comma",
            "After comma in template arguments")
    var SPACE_AFTER_COMMA_IN_TEMPLATE_ARGS = true

    @JvmField
    @RadSettingEntry("Space", "Around Comma",
            "Before comma in template arguments")
    var SPACE_BEFORE_COMMA_IN_TEMPLATE_ARGS = false

    /**
     * Off by default; this governs the space between consecutive closing angle brackets of nested
     * template arguments.
     */
    @JvmField
    @RadSettingEntry("Space", "Within Brackets",
            "Between closing angle brackets in template arguments")
    var SPACE_BETWEEN_CLOSING_ANGLE_BRACKETS_IN_TEMPLATE_ARGS = false

    @JvmField
    @RadSettingEntry("Space", "Before Left Bracket",
            "Before parentheses in function call and initialization")
    var SPACE_BEFORE_METHOD_CALL_PARENTHESES = false

    @JvmField
    @RadSettingEntry("Space", "Before Left Bracket",
            "Before empty parentheses in function call and initialization")
    var SPACE_BEFORE_EMPTY_METHOD_CALL_PARENTHESES = false

    @JvmField
    @RadSettingEntry("Space", "Within Brackets",
            "Within parentheses in cast expressions")
    var SPACE_WITHIN_CAST_EXPRESSION_PARENTHESES = false

    @JvmField
    @RadSettingEntry("Space", "Around Operators",
            "After parentheses in cast expressions")
    var SPACE_AFTER_CAST_EXPRESSION_PARENTHESES = false

    @JvmField
    @RadSettingEntry("Space", "Within Brackets",
            "Within parentheses in function call and initialization")
    var SPACE_WITHIN_METHOD_CALL_PARENTHESES = false

    @JvmField
    @RadSettingEntry("Space", "Within Brackets",
            "Within empty parentheses in function call and initialization")
    var SPACE_WITHIN_EMPTY_METHOD_CALL_PARENTHESES = false

    /**
     * Both comma switches for calls and initialization default to on. So do both switches for
     * uniform initialization braces below.
     */
    @JvmField
    @RadSettingEntry("Space", "Around Comma",
            "After comma in function call and initialization")
    var SPACE_AFTER_COMMA_IN_METHOD_CALL = true

    @JvmField
    @RadSettingEntry("Space", "Around Comma",
            "Before comma in function call and initialization")
    var SPACE_BEFORE_COMMA_IN_METHOD_CALL = true

    @JvmField
    @RadSettingEntry("Space", "Around Comma",
            "After comma in uniform initialization braces")
    var SPACE_AFTER_COMMA_IN_INITIALIZER_BRACES = true

    @JvmField
    @RadSettingEntry("Space", "Around Comma",
            "Before comma in uniform initialization braces")
    var SPACE_BEFORE_COMMA_IN_INITIALIZER_BRACES = true

    /**
     * Both sides of the base-types colon and of the C++/CLI constraint colon default to a space.
     */
    @JvmField
    @RadSettingEntry("Space", "Other", "Before base types list colon")
    var SPACE_BEFORE_EXTENDS_COLON = true

    @JvmField
    @RadSettingEntry("Space", "Other", "After base types list colon")
    var SPACE_AFTER_EXTENDS_COLON = true

    @JvmField
    @RadSettingEntry("Space", "Other", "Before C++/CLI generic constraint colon")
    var SPACE_BEFORE_TYPE_PARAMETER_CONSTRAINT_COLON = true

    @JvmField
    @RadSettingEntry("Space", "Other", "After C++/CLI generic constraint colon")
    var SPACE_AFTER_TYPE_PARAMETER_CONSTRAINT_COLON = true

    /**
     * The statement-parentheses switches default to on, both before and within the parentheses.
     */
    @JvmField
    @RadSettingEntry("Space", "Before Left Bracket", "Before parentheses")
    var SPACE_BEFORE_STATEMENT_PARENTHESES = true

    @JvmField
    @RadSettingEntry("Space", "Within Brackets", "Within parentheses")
    var SPACE_WITHIN_STATEMENT_PARENTHESES = true

    @JvmField
    @RadSettingEntry("Space", "Before Left Bracket",
            "Before array subscript brackets")
    var SPACE_BEFORE_ARRAY_ACCESS_BRACKETS = false

    @JvmField
    @RadSettingEntry("Space", "Within Brackets",
            "Within array subscript brackets")
    var SPACE_WITHIN_ARRAY_ACCESS_BRACKETS = false

    /**
     * All four spacing switches around "?" and ":" in ternaries default to on.
     */
    @JvmField
    @RadSettingEntry("Space", "In Ternary Operator (?:)",
            "In ternary operator \"? :\" before \"?\"")
    var SPACE_BEFORE_TERNARY_QUEST = true

    @JvmField
    @RadSettingEntry("Space", "In Ternary Operator (?:)",
            "In ternary operator \"? :\" after \"?\"")
    var SPACE_AFTER_TERNARY_QUEST = true

    @JvmField
    @RadSettingEntry("Space", "In Ternary Operator (?:)",
            "In ternary operator \"? :\" before \":\"")
    var SPACE_BEFORE_TERNARY_COLON = true

    @JvmField
    @RadSettingEntry("Space", "In Ternary Operator (?:)",
            "In ternary operator \"? :\" after \":\"")
    var SPACE_AFTER_TERNARY_COLON = true

    @JvmField
    @RadSettingEntry("Space", "Before Left Bracket",
            "Before uniform initialization braces")
    var SPACE_BEFORE_INITIALIZER_BRACES = false

    @JvmField
    @RadSettingEntry("Space", "Within Brackets",
            "Within uniform initialization braces")
    var SPACE_WITHIN_INITIALIZER_BRACES = false

    @JvmField
    @RadSettingEntry("Space", "Within Brackets",
            "Within empty uniform initialization braces")
    var SPACE_WITHIN_EMPTY_INITIALIZER_BRACES = false

    /**
     * On by default; this covers "=" in alias and namespace-alias declarations.
     */
    @JvmField
    @RadSettingEntry("Space", "Around Operators",
            "Around '=' in alias declaration and namespace alias")
    var SPACE_EQ_IN_ALIAS = true

    @JvmField
    @RadSettingEntry("Space", "Around Operators", "Around binary operator")
    var SPACE_AROUND_BINARY_OPERATOR = true

    @JvmField
    @RadSettingEntry("Space", "Around Operators", "Around assignment operator")
    var SPACE_AROUND_ASSIGNMENT_OPERATOR = true

    /**
     * Off by default for member access and pointer-to-member operators. Trailing-return "->" has
     * its own switch, which is on by default.
     */
    @JvmField
    @RadSettingEntry("Space", "Around Operators",
            "Around dot, \"->\", \".*\" and \"->.\"")
    var SPACE_AROUND_DOT = false

    @JvmField
    @RadSettingEntry("Space", "Around Operators",
            "Around \"->\" in trailing return types")
    var SPACE_AROUND_DEREF_IN_TRAILING_RETURN_TYPE = true

    /**
     * Both sides of ":" in range-based for loops default to a space.
     */
    @JvmField
    @RadSettingEntry("Space", "Around Operators",
            "Before ':' in range-based for loop")
    var SPACE_BEFORE_FOR_COLON = true

    @JvmField
    @RadSettingEntry("Space", "Around Operators",
            "After ':' in range-based for loop")
    var SPACE_AFTER_FOR_COLON = true

    /**
     * This has the same group, section and label as SPACE_WITHIN_STATEMENT_PARENTHESES, but a
     * different default (off rather than on). Only the field name tells the two apart.
     */
    @JvmField
    @RadSettingEntry("Space", "Within Brackets", "Within parentheses")
    var SPACE_WITHIN_PARENTHESES = false

    /**
     * For case and label colons, the defaults are no space before and a space after.
     */
    @JvmField
    @RadSettingEntry("Space", "Other", "Before colon in switch case or label statement")
    var SPACE_BEFORE_COLON_IN_CASE = false

    @JvmField
    @RadSettingEntry("Space", "Other", "After colon in switch case or label statement")
    var SPACE_AFTER_COLON_IN_CASE = true

    /**
     * These two end-of-line comment switches default to preserve off and space-before on.
     */
    @JvmField
    @RadSettingEntry("Space", "Other", "Preserve spaces before end of line comment")
    var DISABLE_SPACE_CHANGES_BEFORE_TRAILING_COMMENT = false

    @JvmField
    @RadSettingEntry("Space", "Other", "Before end of line comment")
    var SPACE_BEFORE_TRAILING_COMMENT = true
}
