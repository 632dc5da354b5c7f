// Stand-in for the absent IDE host: a failure of the C/C++ new-file action, with the title of the message shown.
package com.jetbrains.cidr.lang.actions.newFile;

public class OCNewFileCreationException extends RuntimeException {
  private final String title;

  public OCNewFileCreationException(String message, String title) {
    super(message);
    this.title = title;
  }

  public String getTitle() { return title; }
}
