// Stand-in for the absent IDE host: assertions the C/C++ tests chain on values.
@file:JvmName("AssertionsKt")
package com.jetbrains.cidr.cpp.assertions

fun <T : Any> T?.assertNotNull(): T = this ?: throw AssertionError("expected a value, got null")
