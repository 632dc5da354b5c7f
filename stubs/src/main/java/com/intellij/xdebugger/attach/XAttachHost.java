// Stand-in for the absent IDE host: a host whose processes can be attached to.
package com.intellij.xdebugger.attach;

public interface XAttachHost {}
