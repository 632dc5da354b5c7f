// Stand-in for the absent IDE host: a source range of the data-flow analysis (end offset exclusive).
package com.intellij.rml.dfa.ir;

public class IrLocation {
  private final String filePath;
  private final int offset1;
  private final int offset2;
  private final int line;
  private final int col;

  public IrLocation(String filePath, int offset1, int offset2, int line, int col) {
    this.filePath = filePath;
    this.offset1 = offset1;
    this.offset2 = offset2;
    this.line = line;
    this.col = col;
  }

  public String getFilePath() { return filePath; }

  public int getOffset1() { return offset1; }

  public int getOffset2() { return offset2; }

  public int getLine() { return line; }

  public int getCol() { return col; }

  @Override
  public String toString() { return filePath + ":" + line + ":" + col + " [" + offset1 + ", " + offset2 + ")"; }
}
