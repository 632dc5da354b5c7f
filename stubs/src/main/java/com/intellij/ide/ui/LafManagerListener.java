// Stand-in for the host's API: told when the look and feel changes.
package com.intellij.ide.ui;

import com.intellij.util.messages.Topic;

public interface LafManagerListener {
  Topic<LafManagerListener> TOPIC = new Topic<>("LaF changed", LafManagerListener.class);

  void lookAndFeelChanged(Object source);
}
