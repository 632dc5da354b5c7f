// Stand-in for the host's API: a file of the client's machine as the backend addresses it.
@file:JvmName("RemoteFileAddressKt")
package com.jetbrains.rdserver.clipboard

data class RemoteFileAddress(val path: String)

fun String.toRemoteFileAddress(): RemoteFileAddress = RemoteFileAddress(this)
