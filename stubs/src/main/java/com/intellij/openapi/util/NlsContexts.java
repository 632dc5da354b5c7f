// Stand-in for the absent IDE host: annotations naming where a localized text is shown.
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class NlsContexts {
  private NlsContexts() {}

  @Retention(RetentionPolicy.CLASS)
  public @interface DetailedDescription {}

  @Retention(RetentionPolicy.CLASS)
  public @interface LinkLabel {}

  @Retention(RetentionPolicy.CLASS)
  public @interface NotificationTitle {}

  @Retention(RetentionPolicy.CLASS)
  public @interface NotificationContent {}

  @Retention(RetentionPolicy.CLASS)
  public @interface DialogMessage {}

  @Retention(RetentionPolicy.CLASS)
  public @interface DialogTitle {}

  @Retention(RetentionPolicy.CLASS)
  public @interface Label {}

  @Retention(RetentionPolicy.CLASS)
  public @interface Button {}

  @Retention(RetentionPolicy.CLASS)
  public @interface Checkbox {}

  @Retention(RetentionPolicy.CLASS)
  public @interface RadioButton {}

  @Retention(RetentionPolicy.CLASS)
  public @interface ConfigurableName {}
}
