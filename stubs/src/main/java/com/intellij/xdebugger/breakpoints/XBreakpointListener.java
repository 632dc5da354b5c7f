// Stand-in for the host's API: hears breakpoints put and removed in a project (published on the project's message bus).
package com.intellij.xdebugger.breakpoints;

public interface XBreakpointListener<B> extends java.util.EventListener {
  com.intellij.util.messages.Topic<XBreakpointListener> TOPIC = com.intellij.util.messages.Topic.create("XBreakpointListener", XBreakpointListener.class);

  default void breakpointAdded(B breakpoint) {}

  default void breakpointRemoved(B breakpoint) {}
}
