// Stand-in for the absent IDE host: this machine as an attach host.
package com.intellij.xdebugger.attach;

public final class LocalAttachHost implements XAttachHost {
  public static final LocalAttachHost INSTANCE = new LocalAttachHost();
}
