package com.intellij.ide.session;

/** A participants sharing session the share settings panel edits: its access entries and its share action. */
public abstract class ParticipantSession extends Action2 {
  /** Runs the session's share action; completes when it is done. */
  public abstract java.util.concurrent.CompletionStage<?> performAction();
}
