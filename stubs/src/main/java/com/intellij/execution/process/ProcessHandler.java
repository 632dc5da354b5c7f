// Stand-in for the absent IDE host: a handle on a running process, carrying user data.
package com.intellij.execution.process;

public abstract class ProcessHandler extends com.intellij.openapi.util.UserDataHolderBase {
}
