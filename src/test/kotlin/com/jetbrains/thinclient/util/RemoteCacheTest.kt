package com.jetbrains.thinclient.util

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class RemoteCacheTest {
  @Test
  fun theRemoteCacheCannotLoadWhileItsStringTableDoesNotUnpack() {
    assertEquals("the remote cache failed to load: ExceptionInInitializerError (StringIndexOutOfBoundsException); its string table does not unpack",
                 Main.run("thin-remote-cache", "settings", "1", "put:a=1").toString())
  }
}
