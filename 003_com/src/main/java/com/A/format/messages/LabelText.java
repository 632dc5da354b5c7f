package com.A.format.messages;

/** The text an account label shows: a title, or none when nobody is logged in. */
public final class LabelText {
  public static final LabelText EMPTY = new LabelText(null);

  private final String title;

  public LabelText(String title) { this.title = title; }

  public String getTitle() { return title; }

  /** The account's id (its title here). */
  public String getId() { return title; }

  public String getDisplayName() { return title; }

  /** The text as a tooltip shows it (the title). */
  public String getTooltip() { return title; }

  @Override
  public String toString() { return title == null ? "" : title; }
}
