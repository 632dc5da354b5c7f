package com.jetbrains.thinclient.unattendedHost

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class UrlConfirmationDoNotAskOptionTest {
  @Test
  fun onlyDomainsWhoseDoNotAskBoxWasTickedBecomeTrusted() {
    assertEquals("a.test: do not ask again\nb.test: ask again\ntrusted: a.test",
                 Main.run("thin-trusted-url", "a.test", "--selected", "b.test").toString())
  }
}
