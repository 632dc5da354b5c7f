// Stand-in for the host's API: the node of a frame's registers among its variables.
package com.jetbrains.cidr.execution.debugger.evaluation;

public abstract class CidrRegistersValue extends com.intellij.xdebugger.frame.XValue {}
