package com.intellij.clion.radler.core.settings.migration;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Main;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RadMigrateCodeStyleActionTest {
  private static final String P = "CodeStyle/CodeFormatting/CppFormatting/";

  private static String migrate(Path dir, String custom, String common, String indent) throws Throwable {
    Path scheme = dir.resolve("Project.xml");
    Files.writeString(scheme, "<component><code_scheme name=\"Project\"><Objective-C>" + custom + "</Objective-C>"
                              + "<codeStyleSettings language=\"ObjectiveC\">" + common + "<indentOptions>" + indent
                              + "</indentOptions></codeStyleSettings></code_scheme></component>");
    return (String)Main.run("code-style-migrate", scheme.toString(), dir.toString());
  }

  private static String opt(String name, Object value) {
    return "<option name=\"" + name + "\" value=\"" + value + "\"/>";
  }

  private static void assertHas(String out, String line) {
    assertTrue(out.lines().anyMatch(line::equals), () -> "missing '" + line + "' in\n" + out);
  }

  @Test
  void migratesSchemeFile(@TempDir Path dir) throws Throwable {
    String out = migrate(dir, opt("INDENT_NAMESPACE_MEMBERS", 0) + opt("FUNCTION_BRACE_PLACEMENT", 2) + opt("FUNCTION_PARAMETERS_WRAP", 5),
                         opt("BRACE_STYLE", 2) + opt("ALIGN_MULTILINE_TERNARY_OPERATION", true),
                         opt("INDENT_SIZE", 2) + opt("CONTINUATION_INDENT_SIZE", 4) + opt("USE_TAB_CHARACTER", true));
    assertHas(out, "CodeStyle/CodeFormatting/CppClangFormat/EnableClangFormatSupport = Bool false");
    assertHas(out, P + "NAMESPACE_INDENTATION = String None");
    assertHas(out, P + "INVOCABLE_DECLARATION_BRACES = String NEXT_LINE");
    assertHas(out, P + "WRAP_PARAMETERS_STYLE = String CHOP_IF_LONG");
    assertHas(out, P + "ALIGN_TERNARY = String ALIGN_ALL");
    assertHas(out, P + "INDENT_STYLE = String Tab");
    assertHas(out, P + "INDENT_SIZE = Int 2");
    assertHas(out, P + "CONTINUOUS_LINE_INDENT = String Double");
  }

  @Test
  void clangFormatConfigTurnsSupportOn(@TempDir Path dir) throws Throwable {
    Files.writeString(dir.resolve(".clang-format"), "BasedOnStyle: LLVM\n");
    String out = migrate(dir, "", "", "");
    assertHas(out, "CodeStyle/CodeFormatting/CppClangFormat/EnableClangFormatSupport = Bool true");
    assertHas(out, "CodeStyle/EditorConfig/EnableClangFormatSupport = Bool false");
  }

  @Test
  void continuationIndentAndNamespaceIndentation(@TempDir Path dir) throws Throwable {
    String out = migrate(dir, opt("INDENT_NAMESPACE_MEMBERS", 4) + opt("KEEP_NESTED_NAMESPACES_IN_ONE_LINE", true), "",
                         opt("INDENT_SIZE", 4) + opt("CONTINUATION_INDENT_SIZE", 0));
    assertHas(out, P + "CONTINUOUS_LINE_INDENT = String None");
    assertHas(out, P + "NAMESPACE_INDENTATION = String Inner");
    assertHas(out, P + "INDENT_STYLE = String Space");
    out = migrate(dir, opt("INDENT_NAMESPACE_MEMBERS", 2), "", opt("INDENT_SIZE", 4) + opt("CONTINUATION_INDENT_SIZE", 4));
    assertHas(out, P + "CONTINUOUS_LINE_INDENT = String Single");
    assertHas(out, P + "NAMESPACE_INDENTATION = String All");
  }

  @Test
  void braceAndWrapStylesWithoutCounterpartBecomeEmpty(@TempDir Path dir) throws Throwable {
    String out = migrate(dir, opt("FUNCTION_CALL_ARGUMENTS_WRAP", 0) + opt("TEMPLATE_DECLARATION_FUNCTION_WRAP", 0),
                         opt("BRACE_STYLE", 5) + opt("CLASS_BRACE_STYLE", 1) + opt("SPACE_BEFORE_CLASS_LBRACE", false), "");
    assertHas(out, P + "WRAP_ARGUMENTS_STYLE = String ");
    assertHas(out, P + "BREAK_TEMPLATE_DECLARATION = String ");
    assertHas(out, P + "OTHER_BRACES = String ");
    assertHas(out, P + "TYPE_DECLARATION_BRACES = String END_OF_LINE_NO_SPACE");
    out = migrate(dir, "", opt("BRACE_STYLE", 6), "");
    assertHas(out, P + "OTHER_BRACES = String PICO");
    assertHas(out, P + "CASE_BLOCK_BRACES = String ");
  }
}
