// Stand-in for the absent IDE host: hears of toolchains renamed in the toolchains settings.
package com.jetbrains.cidr.cpp.toolchains;

import com.intellij.util.messages.Topic;
import java.util.Map;

public interface CPPToolchainsListener {
  Topic<CPPToolchainsListener> TOPIC = new Topic<>("C/C++ toolchains", CPPToolchainsListener.class);

  /** Old toolchain name to new name (null: removed). */
  default void toolchainsRenamed(Map<String, String> renamed) {}
}
