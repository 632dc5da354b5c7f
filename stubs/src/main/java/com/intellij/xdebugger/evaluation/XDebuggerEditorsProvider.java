// Stand-in for the host's API: the editors expressions are typed in.
package com.intellij.xdebugger.evaluation;

public abstract class XDebuggerEditorsProvider {}
