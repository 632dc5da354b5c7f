// Stand-in for the absent IDE host: a throwable received from the other side, keeping its original class name.
package com.intellij.diagnostic

class RemoteSerializedThrowable(val classFqn: String, message: String?) : Throwable(message)
