// Stand-in for the absent IDE host: a console filter finding links in a line of output.
package com.intellij.execution.filters;

public interface Filter {
  Result applyFilter(String line, int entireLength);

  class ResultItem {
    private final int highlightStartOffset;
    private final int highlightEndOffset;
    private final HyperlinkInfo hyperlinkInfo;

    public ResultItem(int highlightStartOffset, int highlightEndOffset, HyperlinkInfo hyperlinkInfo) {
      this.highlightStartOffset = highlightStartOffset;
      this.highlightEndOffset = highlightEndOffset;
      this.hyperlinkInfo = hyperlinkInfo;
    }

    public int getHighlightStartOffset() { return highlightStartOffset; }

    public int getHighlightEndOffset() { return highlightEndOffset; }

    public HyperlinkInfo getHyperlinkInfo() { return hyperlinkInfo; }
  }

  class Result extends ResultItem {
    public Result(int highlightStartOffset, int highlightEndOffset, HyperlinkInfo hyperlinkInfo) {
      super(highlightStartOffset, highlightEndOffset, hyperlinkInfo);
    }

    private java.util.List<ResultItem> resultItems;

    public Result(java.util.List<ResultItem> resultItems) {
      this(resultItems.isEmpty() ? 0 : resultItems.get(0).getHighlightStartOffset(),
           resultItems.isEmpty() ? 0 : resultItems.get(0).getHighlightEndOffset(),
           resultItems.isEmpty() ? null : resultItems.get(0).getHyperlinkInfo());
      this.resultItems = resultItems;
    }

    public HyperlinkInfo getFirstHyperlinkInfo() { return getHyperlinkInfo(); }

    /** Each link found in the line (this one alone when made from offsets). */
    public java.util.List<ResultItem> getResultItems() { return resultItems != null ? resultItems : java.util.List.of(this); }
  }
}
