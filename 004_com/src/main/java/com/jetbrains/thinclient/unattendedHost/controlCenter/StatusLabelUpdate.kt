package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.util.Key
import org.jetbrains.annotations.Nls

/** A new status for the host label: the status shown and its description. */
data class StatusLabelUpdate(@Nls val status: String, @Nls val description: String?)

/** The unattended host's menu label action: its presentation carries the label's status under [STATUS_KEY]. */
class UnattendedHostMenuLabelAction {
  companion object {
    val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("UnattendedHostMenuLabelAction.status")
  }
}
