// Stand-in for the host's API: told when the user's data-sharing consent was written.
package com.intellij.ide.gdpr

interface DataSharingSettingsChangeListener {
  fun consentWritten()
}
