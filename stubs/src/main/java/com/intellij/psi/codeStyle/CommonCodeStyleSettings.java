// Stand-in for the absent IDE host: the options every language shares (the fields read by callers), with indent options.
package com.intellij.psi.codeStyle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
public class CommonCodeStyleSettings {
  public static final int DO_NOT_WRAP = 0;
  public static final int WRAP_AS_NEEDED = 1;
  public static final int WRAP_ALWAYS = 2;
  public static final int WRAP_ON_EVERY_ITEM = 4;

  public static final int END_OF_LINE = 1;
  public static final int NEXT_LINE = 2;
  public static final int NEXT_LINE_SHIFTED = 3;
  public static final int NEXT_LINE_SHIFTED2 = 4;
  public static final int NEXT_LINE_IF_WRAPPED = 5;
  public static final int PICO = 6;

  @Retention(RetentionPolicy.CLASS)
  public @interface BraceStyleConstant {}

  @Retention(RetentionPolicy.CLASS)
  public @interface WrapConstant {}

  public boolean ALIGN_GROUP_FIELD_DECLARATIONS = false;
  public boolean ALIGN_MULTILINE_BINARY_OPERATION = false;
  public boolean ALIGN_MULTILINE_CHAINED_METHODS = false;
  public boolean ALIGN_MULTILINE_TERNARY_OPERATION = false;
  public boolean ALIGN_MULTILINE_ASSIGNMENT = false;
  public boolean ALIGN_MULTILINE_FOR = true;
  public int BINARY_OPERATION_WRAP = DO_NOT_WRAP;
  public int TERNARY_OPERATION_WRAP = DO_NOT_WRAP;
  public int BLANK_LINES_AROUND_CLASS = 1;
  public int BLANK_LINES_AROUND_METHOD = 1;
  public int BLANK_LINES_AROUND_METHOD_IN_INTERFACE = 1;
  public int KEEP_BLANK_LINES_IN_CODE = 2;
  public int KEEP_BLANK_LINES_IN_DECLARATIONS = 2;
  @BraceStyleConstant public int BRACE_STYLE = END_OF_LINE;
  @BraceStyleConstant public int CLASS_BRACE_STYLE = END_OF_LINE;
  @BraceStyleConstant public int METHOD_BRACE_STYLE = END_OF_LINE;
  public boolean CATCH_ON_NEW_LINE = false;
  public boolean ELSE_ON_NEW_LINE = false;
  public boolean WHILE_ON_NEW_LINE = false;
  public boolean INDENT_CASE_FROM_SWITCH = true;
  public boolean KEEP_FIRST_COLUMN_COMMENT = true;
  public boolean KEEP_LINE_BREAKS = true;
  public boolean KEEP_SIMPLE_BLOCKS_IN_ONE_LINE = false;
  public boolean SPACE_AFTER_COMMA_IN_TYPE_ARGUMENTS = true;
  public boolean SPACE_AFTER_SEMICOLON = true;
  public boolean SPACE_BEFORE_SEMICOLON = false;
  public boolean SPACE_AFTER_TYPE_CAST = true;
  public boolean SPACE_AROUND_UNARY_OPERATOR = false;
  public boolean SPACE_BEFORE_CLASS_LBRACE = true;
  public boolean SPACE_BEFORE_METHOD_LBRACE = true;
  public boolean SPACE_BEFORE_SWITCH_LBRACE = true;
  public boolean SPACE_WITHIN_ARRAY_INITIALIZER_BRACES = false;
  public boolean SPACE_WITHIN_EMPTY_ARRAY_INITIALIZER_BRACES = false;
  public boolean SPACE_WITHIN_BRACKETS = false;
  public boolean SPACE_WITHIN_CAST_PARENTHESES = false;
  public boolean SPACE_WITHIN_EMPTY_METHOD_PARENTHESES = false;
  public boolean SPECIAL_ELSE_IF_TREATMENT = true;

  private final IndentOptions indentOptions = new IndentOptions();

  public IndentOptions getIndentOptions() { return indentOptions; }

  public static class IndentOptions {
    public int INDENT_SIZE = 4;
    public int CONTINUATION_INDENT_SIZE = 8;
    public int TAB_SIZE = 4;
    public boolean USE_TAB_CHARACTER = false;
  }
}
