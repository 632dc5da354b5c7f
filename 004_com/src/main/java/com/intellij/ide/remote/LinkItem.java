package com.intellij.ide.remote;

import java.util.concurrent.CompletionStage;

/** A panel item shown as a link; executing it opens its target. */
public interface LinkItem {
  CompletionStage execute();
}
