// Stand-in for the host's API: the local user's remote-development settings (the user name shown to others).
package com.intellij.remoteDev.util

object LocalUserSettings {
  @Volatile
  private var userName: String = System.getProperty("user.name", "")

  fun getUserName(): String = userName

  fun setUserName(name: String) {
    userName = name
  }
}
