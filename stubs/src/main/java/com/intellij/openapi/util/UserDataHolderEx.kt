// Stand-in for the host's API: removing a value set by key.
@file:JvmName("UserDataHolderExKt")
package com.intellij.openapi.util

/** Removes the value held under [key] and returns it. */
fun <T> UserDataHolder.removeUserData(key: Key<T>): T? {
  val value = getUserData(key)
  putUserData(key, null)
  return value
}
