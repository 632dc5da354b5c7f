// Stand-in for the absent IDE host: which docker account and image a toolchain runs in.
package com.intellij.docker.remote;

public class DockerCredentialsHolder {
  private final String accountName;
  private final String imageName;

  public DockerCredentialsHolder(String accountName, String imageName) {
    this.accountName = accountName;
    this.imageName = imageName;
  }

  public String getAccountName() { return accountName; }

  public String getImageName() { return imageName; }
}
