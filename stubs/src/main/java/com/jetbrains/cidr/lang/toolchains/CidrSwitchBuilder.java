// Stand-in for the absent IDE host: collects compiler switches in order.
package com.jetbrains.cidr.lang.toolchains;

import java.util.ArrayList;
import java.util.List;

public class CidrSwitchBuilder {
  private final List<String> myArgs = new ArrayList<>();

  public CidrSwitchBuilder addSingle(String arg) {
    myArgs.add(arg);
    return this;
  }

  public CidrCompilerSwitches build() {
    return new CidrCompilerSwitches(getArgs());
  }

  /** Splits a command-line text into arguments: white space separates, quotes group (POSIX: backslash escapes). */
  public static List<String> parseArgs(String text, CidrCompilerSwitches.Format format) {
    List<String> result = new ArrayList<>();
    StringBuilder current = null;
    char quote = 0;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\\' && format == CidrCompilerSwitches.Format.POSIX && quote != '\'' && i + 1 < text.length()) {
        if (current == null) current = new StringBuilder();
        current.append(text.charAt(++i));
      }
      else if (quote != 0) {
        if (c == quote) quote = 0; else current.append(c);
      }
      else if (c == '"' || (c == '\'' && format == CidrCompilerSwitches.Format.POSIX)) {
        if (current == null) current = new StringBuilder();
        quote = c;
      }
      else if (Character.isWhitespace(c)) {
        if (current != null) result.add(current.toString());
        current = null;
      }
      else {
        if (current == null) current = new StringBuilder();
        current.append(c);
      }
    }
    if (current != null) result.add(current.toString());
    return result;
  }

  public List<String> getArgs() {
    return new ArrayList<>(myArgs);
  }
}
