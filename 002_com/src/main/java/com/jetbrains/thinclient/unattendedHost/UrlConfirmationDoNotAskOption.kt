/*
 * Provides a do-not-ask option whose label is built from the domain. If the box is selected when
 * the choice is remembered, the domain is marked as trusted.
 */
package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.ui.DoNotAskOption
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.unattendedHost.settings.TrustedDomainsSettings

class UrlConfirmationDoNotAskOption(private val domain: String?, private val trustedDomainsSettings: TrustedDomainsSettings) : DoNotAskOption.Adapter() {
  companion object {
    private const val messageKey: String = ""
  }

  /**
   * The domain must be non-null here, or the !! throws a NullPointerException.
   */
  override fun getDoNotShowMessage(): String = PlatformFrontendSplitBundle.message(messageKey, domain!!)

  override fun rememberChoice(isSelected: Boolean, exitCode: Int) {
    if (isSelected) {
      trustedDomainsSettings.makeTrusted(domain!!)
    }
  }
}
