package com.jetbrains.thinclient.lang

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class RdLanguageSplitFrontendHelperTest {
  @Test
  fun theHelperCannotLoadWhileItsStringTableIsHidden() {
    assertEquals("the language split helper failed to load: ExceptionInInitializerError (StringIndexOutOfBoundsException); its string table is hidden",
                 Main.run("thin-language-split", "lang.fe", "lang.be").toString())
  }
}
