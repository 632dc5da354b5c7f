// Stand-in for the absent IDE host: parses a live-template variable expression:
// "text" (a constant), name(arg, …) (a macro call; unknown names stay calls of an unnamed macro), or name (another variable).
package com.intellij.codeInsight.template.impl;

import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.Macro;
import com.intellij.codeInsight.template.macro.*;
import java.util.List;
import java.util.function.Supplier;

public final class MacroParser {
  private static final List<Supplier<Macro>> MACROS = List.of(
    CapitalizeMacro::new, ClipboardMacro::new, CommentMacro::new, CompleteMacro::new, CompleteSmartMacro::new,
    CurrentDateMacro::new, CurrentTimeMacro::new, CurrentUserMacro::new, DecapitalizeMacro::new, EnumMacro::new,
    EscapeStringMacro::new, FilePathMacroBase.FileNameMacro::new, FilePathMacroBase.FileNameWithoutExtensionMacro::new,
    FilePathMacroBase.FilePathMacro::new, FilePathMacroBase.FileRelativePathMacro::new, FirstWordMacro::new,
    GroovyScriptMacro::new, LineNumberMacro::new, RegExMacro::new, ReplaceSpacesWithUnderscoresMacro::new,
    ReplaceUnderscoresWithSpacesMacro::new, ShowParameterInfoMacro::new, SplitWordsMacro::new, SubstringBeforeMacro::new);

  private final String text;
  private int pos;

  private MacroParser(String text) { this.text = text; }

  public static Expression parse(String expression) {
    if (expression == null || expression.isBlank()) return new ConstantNode("");
    MacroParser parser = new MacroParser(expression);
    Expression result = parser.expression();
    parser.skipSpaces();
    if (parser.pos < expression.length()) throw new IllegalArgumentException("unexpected '" + expression.substring(parser.pos) + "' in " + expression);
    return result;
  }

  private Expression expression() {
    skipSpaces();
    if (pos < text.length() && text.charAt(pos) == '"') return new ConstantNode(string());
    int start = pos;
    while (pos < text.length() && (Character.isJavaIdentifierPart(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
    if (start == pos) throw new IllegalArgumentException("expression expected at " + pos + " in " + text);
    String name = text.substring(start, pos);
    skipSpaces();
    if (pos >= text.length() || text.charAt(pos) != '(') return new VariableNode(name, null);
    pos++;
    MacroCallNode call = new MacroCallNode(macro(name));
    skipSpaces();
    if (pos < text.length() && text.charAt(pos) == ')') {
      pos++;
      return call;
    }
    while (true) {
      call.addParameter(expression());
      skipSpaces();
      if (pos >= text.length()) throw new IllegalArgumentException("')' expected in " + text);
      char c = text.charAt(pos++);
      if (c == ')') return call;
      if (c != ',') throw new IllegalArgumentException("',' or ')' expected at " + (pos - 1) + " in " + text);
    }
  }

  private String string() {
    StringBuilder out = new StringBuilder();
    pos++;
    while (pos < text.length() && text.charAt(pos) != '"') {
      char c = text.charAt(pos++);
      if (c == '\\' && pos < text.length()) c = text.charAt(pos++);
      out.append(c);
    }
    if (pos >= text.length()) throw new IllegalArgumentException("unterminated string in " + text);
    pos++;
    return out.toString();
  }

  private void skipSpaces() {
    while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
  }

  private static Macro macro(String name) {
    for (Supplier<Macro> supplier : MACROS) {
      Macro macro = supplier.get();
      if (macro.getName().equals(name)) return macro;
    }
    return new Macro(name) {};
  }
}
