package com.intellij.ide.session;

/** A participant session the share settings panel edits (the subscription tips): its access rights and its request. */
public interface ParticipantSession extends Action2 {
  /** Asks the host for subscription tips (the panel's action button); completes when the request is done. */
  java.util.concurrent.CompletionStage<Void> requestSubscriptionTips();

  /** Grants or withholds the named access right. */
  void setProperty(String property, boolean value, byte keyHigh, long keyLow);

  /** Whether the named access right is granted. */
  boolean hasProperty(String property, byte keyHigh, long keyLow);

  /** Whether the participant is subscribed to the tips. */
  boolean isSubscribed(long key);
}
