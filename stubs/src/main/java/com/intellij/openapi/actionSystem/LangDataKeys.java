// Stand-in for the absent IDE host: the language data keys of a data context (the run profile in use).
package com.intellij.openapi.actionSystem;

import com.intellij.execution.configurations.RunProfile;

public final class LangDataKeys {
  private LangDataKeys() {}

  public static final DataKey<RunProfile> RUN_PROFILE = DataKey.create("runProfile");
}
