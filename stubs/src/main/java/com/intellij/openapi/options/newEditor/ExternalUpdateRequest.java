// Stand-in for the host's API: asks the settings dialog to recheck a page (its modified state changed elsewhere).
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.options.Configurable;
import com.intellij.util.messages.Topic;

public interface ExternalUpdateRequest {
  Topic<ExternalUpdateRequest> TOPIC = new Topic<>("settings external update request", ExternalUpdateRequest.class);

  void requestUpdate(Configurable configurable);
}
