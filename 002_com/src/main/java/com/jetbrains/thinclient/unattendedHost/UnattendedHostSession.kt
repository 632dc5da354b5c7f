package com.jetbrains.thinclient.unattendedHost

/** The unattended host's remote-control session of this frontend; while one runs, its token is known. */
object UnattendedHostSession {
  @Volatile
  private var token: String? = null

  fun start(token: String) {
    this.token = token
  }

  fun end() {
    token = null
  }

  fun skipToken(): String? = token
}
