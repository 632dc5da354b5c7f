/*
 * Requests a trial and adds a list of opted-in option keys, such as the tips and news flags, to
 * the fields kept by the trial base class. The options are held as a list but exposed as one
 * comma-joined string. The singular getCheckedOption and setCheckedOption pair is only an alias
 * for the plural pair.
 */
package com.jetbrains.ls.requests;

import com.jetbrains.auth.cert.core.util.text.StringUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ObtainTrialRequest extends ObtainTrialRequestBase {
  public static final String ACTION_NAME = "obtainTrial.action";
  public static final String TIPS_OPTION = "ide.tips";
  public static final String PRODUCT_NEWS_OPTION = "ide.news";

  /**
   * Starts empty, so getCheckedOptions returns "" when nothing has been set.
   */
  private List<String> checkedOptions = Collections.emptyList();

  public ObtainTrialRequest() {
  }

  public ObtainTrialRequest(long salt,
                            @NotNull String productCode,
                            @NotNull String userId,
                            @NotNull String machineId,
                            @NotNull String machineUUID,
                            @NotNull String hostName,
                            @NotNull String userName,
                            @NotNull String ideProductCode,
                            @Nullable String edition,
                            int version,
                            long buildDate,
                            @NotNull List<String> checkedOptions,
                            @Nullable String ideLicenseId) {

    super(salt,
          productCode,
          userId,
          machineId,
          machineUUID,
          hostName,
          userName,
          ideProductCode,
          edition,
          version,
          buildDate,
          ideLicenseId);
    
    this.checkedOptions = checkedOptions;
  }

  @Override
  public String getActionName() {
    return ACTION_NAME;
  }

  public String getCheckedOptions() {
    // Example: [TIPS_OPTION, PRODUCT_NEWS_OPTION] becomes "ide.tips,ide.news".
    return String.join(",", checkedOptions);
  }

  public void setCheckedOptions(String checkedOptions) {
    // Null resets the options to an empty list. Any other text is split on commas into a
    // fixed-size list.
    this.checkedOptions = checkedOptions != null ? Arrays.asList(StringUtil.split(checkedOptions, ',')) : Collections.emptyList();
  }
  
  public String getCheckedOption() {
    return getCheckedOptions();
  }

  public void setCheckedOption(String option) {
    setCheckedOptions(option);
  }
}
