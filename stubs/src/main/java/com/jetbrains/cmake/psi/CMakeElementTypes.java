// Stand-in for the absent IDE host: the CMake lexer's token types, and the tokens of one line of CMake text.
package com.jetbrains.cmake.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.jetbrains.cmake.CMakeLanguage;
import java.util.ArrayList;
import java.util.List;

public final class CMakeElementTypes {
  public static final IElementType WHITE_SPACE = new IElementType("WHITE_SPACE", CMakeLanguage.INSTANCE);
  public static final IElementType LINE_COMMENT = new IElementType("LINE_COMMENT", CMakeLanguage.INSTANCE);
  public static final IElementType QUOTE = new IElementType("QUOTE", CMakeLanguage.INSTANCE);
  public static final IElementType LPAR = new IElementType("LPAR", CMakeLanguage.INSTANCE);
  public static final IElementType RPAR = new IElementType("RPAR", CMakeLanguage.INSTANCE);
  public static final IElementType LITERAL = new IElementType("LITERAL", CMakeLanguage.INSTANCE);
  public static final TokenSet WHITE_SPACES = TokenSet.create(WHITE_SPACE);
  public static final TokenSet COMMENTS = TokenSet.create(LINE_COMMENT);

  private CMakeElementTypes() {}

  /** The tokens of one line of CMake text (a `#` starts a comment to the line's end). */
  public static List<PsiElement> lexLine(String line) {
    List<PsiElement> tokens = new ArrayList<>();
    int i = 0;
    while (i < line.length()) {
      char c = line.charAt(i);
      int start = i;
      IElementType type;
      if (Character.isWhitespace(c)) {
        while (i < line.length() && Character.isWhitespace(line.charAt(i))) i++;
        type = WHITE_SPACE;
      }
      else if (c == '#') {
        i = line.length();
        type = LINE_COMMENT;
      }
      else if (c == '"' || c == '(' || c == ')') {
        i++;
        type = c == '"' ? QUOTE : c == '(' ? LPAR : RPAR;
      }
      else {
        while (i < line.length() && "\"()#".indexOf(line.charAt(i)) < 0 && !Character.isWhitespace(line.charAt(i))) i++;
        type = LITERAL;
      }
      String text = line.substring(start, i);
      tokens.add(new PsiElement() {
        @Override
        public String getText() { return text; }

        @Override
        public ASTNode getNode() { return () -> type; }
      });
    }
    return tokens;
  }
}
