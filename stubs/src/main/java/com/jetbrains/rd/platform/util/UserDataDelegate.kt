// Stand-in for the host's API: a property kept in an editor's user data under a key of its own.
@file:JvmName("UserDataDelegateKt")
package com.jetbrains.rd.platform.util

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T : Any> userData(): ReadWriteProperty<Editor, T?> = object : ReadWriteProperty<Editor, T?> {
  private var key: Key<T>? = null

  private fun key(property: KProperty<*>): Key<T> = key ?: Key.create<T>(property.name).also { key = it }

  override fun getValue(thisRef: Editor, property: KProperty<*>): T? = thisRef.getUserData(key(property))

  override fun setValue(thisRef: Editor, property: KProperty<*>, value: T?) = thisRef.putUserData(key(property), value)
}
