// Stand-in for the absent IDE host: read actions; here the one thread may always read.
@file:JvmName("ActionsKt")
package com.intellij.openapi.application

fun <T> runReadAction(runnable: () -> T): T = runnable()
