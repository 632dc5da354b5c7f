package com.A.n.n.proxy;

/** A notice of the given level, with the days left and its message. */
public class LevelNotice extends Notice {
  public final int days;
  public final NoticeLevel level;
  public final String message;

  public LevelNotice(int days, NoticeLevel level, String message) {
    this.days = days;
    this.level = level;
    this.message = message;
  }
}
