package com.jetbrains.ls.requests;

import java.util.Objects;

public final class VcsInfo {
  private String vcsName;
  private String url;

  public VcsInfo() {
  }

  public VcsInfo(String vcsName, String url) {
    this.vcsName = vcsName;
    this.url = url;
  }

  public String getVcsName() {
    return vcsName;
  }

  public void setVcsName(String vcsName) {
    this.vcsName = vcsName;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof VcsInfo info && Objects.equals(vcsName, info.vcsName) && Objects.equals(url, info.url);
  }

  @Override
  public int hashCode() {
    return Objects.hash(vcsName, url);
  }
}
