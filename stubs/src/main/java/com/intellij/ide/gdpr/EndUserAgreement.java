// Stand-in for the host's API: end-user agreement documents.
package com.intellij.ide.gdpr;

public final class EndUserAgreement {
  private EndUserAgreement() {}

  /** An agreement document: its name and its text as HTML. */
  public static final class Document {
    private final String name;
    private final String text;

    public Document(String name, String text) {
      this.name = name;
      this.text = text;
    }

    public String getName() { return name; }

    public String getText() { return text; }
  }
}
