// Stand-in for the absent IDE host: names a module classpath storage.
package com.jetbrains.cidr.project;

public abstract class CidrClasspathStorageProvider {
  public abstract String getID();
}
