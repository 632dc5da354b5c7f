// Stand-in for the host's API: evaluates a value's full text.
package com.intellij.xdebugger.frame;

public abstract class XFullValueEvaluator {}
