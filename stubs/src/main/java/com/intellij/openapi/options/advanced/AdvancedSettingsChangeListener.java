// Stand-in for the absent IDE host: told when an advanced setting changes (application bus).
package com.intellij.openapi.options.advanced;

import com.intellij.util.messages.Topic;

public interface AdvancedSettingsChangeListener {
  Topic<AdvancedSettingsChangeListener> TOPIC = new Topic<>("advanced settings", AdvancedSettingsChangeListener.class);

  void advancedSettingChanged(String id, Object oldValue, Object newValue);
}
