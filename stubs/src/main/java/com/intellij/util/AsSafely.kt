// Stand-in for the absent IDE host: a safe cast helper.
package com.intellij.util

inline fun <reified T> Any?.asSafely(): T? = this as? T
