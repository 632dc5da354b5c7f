// Stand-in for the host's API: where a debugged process is suspended.
package com.intellij.xdebugger.frame;

public abstract class XSuspendContext {}
