package com.jetbrains.thinclient.unattendedHost.settings

/** The domains whose links the unattended host opens without asking again. */
class TrustedDomainsSettings {
  private val domains = linkedSetOf<String>()

  val trustedDomains: Set<String> get() = synchronized(domains) { domains.toSet() }

  fun makeTrusted(domain: String) {
    synchronized(domains) { domains += domain }
  }
}
