// Stand-in for the host's API: the JetBrains Account service's data types (account data, licences, service configuration).
package com.intellij.ui;

import java.time.Instant;
import java.util.List;

public interface JBAccountInfoService {
  record JBAData(String id, String loginName, String email, String presentableAvatarUrl) {}

  enum LicenseKind { STANDARD, TRIAL, FREE }

  enum LicenseeType { INDIVIDUAL, COMPANY, STUDENT, CLASSROOM, UNKNOWN }

  enum LicensePack { ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT, NONE }

  record JbaLicense(String licenseId, String licensedTo, LicenseKind licenseKind, LicenseeType licenseeType,
                    LicensePack licensePack, String licenseeName, Instant expiresOn) {}

  interface LicenseListResult {
    record LicenseList(List<JbaLicense> licenses) implements LicenseListResult {}
  }

  record JbaOAuthProvider(String id, String name, String apiUrl, String loginUrl) {}

  /** Told when the signed-in account changes (null: signed out). */
  interface AuthStateListener {
    com.intellij.util.messages.Topic<AuthStateListener> TOPIC = new com.intellij.util.messages.Topic<>(AuthStateListener.class);

    void authStateChanged(JBAData newState);
  }

  record JbaServiceConfiguration(String accountApiUrl, String licensingApiUrl, String tokenEndpoint,
                                 List<JbaOAuthProvider> oAuthProviders) {}
}
