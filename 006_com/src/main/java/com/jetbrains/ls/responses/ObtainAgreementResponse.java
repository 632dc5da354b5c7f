package com.jetbrains.ls.responses;

public class ObtainAgreementResponse extends AbstractResponse {
  private String documentHtml;

  /** The agreement's text as HTML (none unless the server sent one). */
  public String getDocumentHtml() { return documentHtml; }

  public void setDocumentHtml(String documentHtml) { this.documentHtml = documentHtml; }
}
